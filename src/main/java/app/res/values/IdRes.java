/*
 * Declares three int constants named as view id resources, nothing else.
 */
package app.res.values;

public final class IdRes {

  public static final int firstId = 2131362091;
  public static final int secondId = 2131362856;
  public static final int thirdId = 2131363202;

}
