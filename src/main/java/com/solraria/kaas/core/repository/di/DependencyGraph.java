/*
 * Process-wide holder for the key SDK repository's RepositoryInjector. The init method builds it
 * through DefaultComponentFactory from the settings passed in. The get method returns it and
 * throws when init has not run. Both methods are synchronized on the class, so a get running
 * alongside init sees either the old injector or the new one.
 */
package com.solraria.kaas.core.repository.di;

import android.content.Context;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;

import injection.DefaultComponentFactory;
import injection.RepositoryInjector;

/**
 * Holds the key SDK repository's injector, built once by init from the repository settings.
 */
public final class DependencyGraph {
    /**
     * Null until init runs; each later init replaces the previous injector.
     */
    private static RepositoryInjector injector;

    private DependencyGraph() {
    }

    /**
     * Every call builds a fresh injector, so calling it again discards the earlier one.
     */
    public static synchronized void init(Context context, LogLevel logLevel, int retryCount, Throwable[] errors,
                                         long timeoutMillis, CertificatePinner certificatePinner) {
        injector = new DefaultComponentFactory().create(context, logLevel, retryCount, errors, timeoutMillis, certificatePinner);
    }

    public static synchronized RepositoryInjector get() {
        // Calling get before init fails fast with IllegalStateException instead of returning null.
        if (injector == null) {
            throw new IllegalStateException("The repository is not initialized");
        }
        return injector;
    }
}
