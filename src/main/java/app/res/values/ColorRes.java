/*
 * Declares two int constants named as color resource identifiers, nothing else.
 */
package app.res.values;

public final class ColorRes {

  public static final int firstColor = 2131099808;
  public static final int secondColor = 2131100572;

}
