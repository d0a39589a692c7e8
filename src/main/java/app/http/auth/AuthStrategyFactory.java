/*
 * Contract with one method that builds an Mc.l_2 from an Mc.g_2 argument.
 */
package app.http.auth;

public interface AuthStrategyFactory {

    Mc.l_2 createAuthStrategy(final Mc.g_2 schemeRegistry);
}
