/*
 * Names the two keystore aliases, one per authentication mode, with each mode's alias returned by
 * getSharedDeviceId.
 */
package app.vault;

public enum AuthMode {
  NO_AUTHENTICATION("tee-protected"),
  OS_AUTHENTICATION("tee-user-protected");

  private String alias;

  AuthMode(String alias) {
    this.alias = alias;
  }

  public final String getSharedDeviceId() {
    return alias;
  }
  public static boolean isSameMode(AuthMode a, AuthMode b) {
    return a == b;
  }
}
