/*
 * Contract to store, look up and clear an AuthScheme for each HttpHost, so a host's scheme can be
 * reused or dropped.
 */
package app.http.auth;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.auth.AuthScheme;

public interface AuthCredentialStore {

    AuthScheme getCredentials(final HttpHost authState);

    void putCredentials(final HttpHost authState, final AuthScheme authChallenge);


    void clearCredentials(final HttpHost authState);

}
