/*
 * Holds one mutable int value in a public field, nothing more.
 */
package com.welnolin.crypto;

public final class KeyHolder {
  public int value;
}
