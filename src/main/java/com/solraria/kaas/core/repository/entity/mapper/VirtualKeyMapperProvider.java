/*
 * Provider that builds a new VirtualKeyMapper on every get call. getInstance returns a single
 * provider instance, created when its nested holder class is first loaded on the first call.
 */
package com.solraria.kaas.core.repository.entity.mapper;

public final class VirtualKeyMapperProvider implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new VirtualKeyMapper();
    }

    public static VirtualKeyMapperProvider getInstance() {
        return VirtualKeyMapperProviderHolder.INSTANCE;
    }

    static final class VirtualKeyMapperProviderHolder {
        private static final VirtualKeyMapperProvider INSTANCE = new VirtualKeyMapperProvider();

        private VirtualKeyMapperProviderHolder() {
        }
    }
}
