/*
 * Declares two int constants named as drawable resource identifiers, nothing else.
 */
package app.res.values;

public final class DrawableRes {

  public static final int firstDrawable = 2131231121;
  public static final int secondDrawable = 2131231265;

}
