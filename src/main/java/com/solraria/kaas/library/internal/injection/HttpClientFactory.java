/*
 * Provider for the CertificatePinner that AppModule builds with its host pins.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.CertificatePinner;

public final class HttpClientFactory implements javax.inject.Provider {
    private final AppModule module;

    private HttpClientFactory(AppModule module) {
        this.module = module;
    }

    public static HttpClientFactory create(AppModule module) {
        return new HttpClientFactory(module);
    }

    @Override
    public CertificatePinner get() {
        // Each get calls provideHttpClient, which builds a new pinner every time.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHttpClient());
    }

}
