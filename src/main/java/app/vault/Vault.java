/*
 * Contract for preparing, clearing and using the keys that wrap local keys.
 */
package app.vault;

public interface Vault {
  void configure(boolean requireAuth);

  void reset();

  LocalKey wrap(LocalKey plain, boolean useUserAuth);

  LocalKey unwrap(LocalKey enc, boolean useUserAuth);

}
