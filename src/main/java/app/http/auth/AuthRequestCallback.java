package app.http.auth;

public interface AuthRequestCallback {

    /**
     * Derives an object from the execution context; the result type is left open.
     */
    Object resolveContext(final cz.msebera.android.httpclient.protocol.HttpContext context);
}
