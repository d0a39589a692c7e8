package app.http.auth;

/**
 * Stores, looks up and clears the credentials held for a given auth state.
 */
public interface AuthCredentialStore {

    cz.msebera.android.httpclient.auth.AuthScheme getCredentials(final cz.msebera.android.httpclient.HttpHost authState);

    void putCredentials(final cz.msebera.android.httpclient.HttpHost authState, final cz.msebera.android.httpclient.auth.AuthScheme authChallenge);


    void clearCredentials(final cz.msebera.android.httpclient.HttpHost authState);

}
