/*
 * Deprecated empty marker interface; implementing it adds no methods.
 */
package app.http.auth;

@Deprecated
public interface LegacyAuthMarker {
}
