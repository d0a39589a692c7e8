/*
 * Provider handing out a new VirtualKeyMapper on each get call; one shared provider instance is
 * created lazily by the holder class on first access to getInstance.
 */
package com.solraria.kaas.core.repository.net.mapper;

public final class VirtualKeyMapperFactory implements javax.inject.Provider {

    @Override
    public final Object get() {
        return new VirtualKeyMapper();
    }

    public static VirtualKeyMapperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Holds the single factory instance, created on first access.
    static final class SingletonHolder {

        private static final VirtualKeyMapperFactory INSTANCE =
            new VirtualKeyMapperFactory();

        private SingletonHolder() {
        }
    }
}
