/*
 * Provider returning a new ItemMapper on every get. Its own single instance is created when the
 * holder class first loads, on the first getInstance call.
 */
package com.solraria.kaas.core.repository.entity.mapper;

public final class ItemMapperProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new ItemMapper();
    }

    public static ItemMapperProvider getInstance() {
        return ItemMapperProviderHolder.INSTANCE;
    }

    static final class ItemMapperProviderHolder {
        private static final ItemMapperProvider INSTANCE = new ItemMapperProvider();

        private ItemMapperProviderHolder() {
        }
    }
}
