/*
 * Provider that builds a new EcuMessageMapper on every get call; the provider itself is one shared
 * instance, made lazily through the holder class, which the JVM initialises on first use.
 */
package com.solraria.kaas.core.repository.net.mapper;

public final class EcuMessageMapperFactory implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new EcuMessageMapper();
    }

    public static EcuMessageMapperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Holds the single factory instance, created on first access.
    static final class SingletonHolder {

        private static final EcuMessageMapperFactory INSTANCE =
            new EcuMessageMapperFactory();

        private SingletonHolder() {
        }
    }
}
