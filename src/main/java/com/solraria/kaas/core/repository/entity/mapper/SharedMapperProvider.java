/*
 * Provider that returns a new SharedMapper on every get. getInstance hands out one lazily created
 * provider, made when its holder class first loads.
 */
package com.solraria.kaas.core.repository.entity.mapper;

public final class SharedMapperProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new SharedMapper();
    }

    public static SharedMapperProvider getInstance() {
        return SharedMapperProviderHolder.INSTANCE;
    }

    static final class SharedMapperProviderHolder {
        private static final SharedMapperProvider INSTANCE = new SharedMapperProvider();

        private SharedMapperProviderHolder() {
        }
    }
}
