/*
 * Declares two int constants named as layout resource identifiers, nothing else.
 */
package app.res.values;

public final class LayoutRes {

  public static final int firstLayout = 2131558715;
  public static final int secondLayout = 2131558716;

}
