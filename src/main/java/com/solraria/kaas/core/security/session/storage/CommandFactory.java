package com.solraria.kaas.core.security.session.storage;

import se.PassRepository;

public final class CommandFactory implements PassRepository {

    /**
     * Creates a new instance of the {@link SessionInitializer}.
     *
     * @param keyStore            The secure storage to use.
     * @param cryptProviderSource The preference store to use.
     */
    public static SessionInitializer create(final SecureStorage keyStore, final SessionPreferenceStore cryptProviderSource) {
        return new SessionInitializer(keyStore, cryptProviderSource);
    }

}
