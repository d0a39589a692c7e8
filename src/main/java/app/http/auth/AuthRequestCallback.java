/*
 * Contract that maps an HttpContext to some object through resolveContext.
 */
package app.http.auth;

import cz.msebera.android.httpclient.protocol.HttpContext;

public interface AuthRequestCallback {

    Object resolveContext(final HttpContext context);
}
