package app.http.auth;

/**
 * Stores, looks up and clears the credentials held for a given auth state.
 */
public interface AuthCredentialStore {

    Mc.c_2 getCredentials(final Lc.l_2 authState);

    void putCredentials(final Lc.l_2 authState, final Mc.c_2 authChallenge);


    void clearCredentials(final Lc.l_2 authState);

}
