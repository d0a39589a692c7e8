/*
 * Reads the debug flag that AppModule was constructed with.
 */
package com.solraria.kaas.library.internal.injection;

public final class FlagFactory {
    public static boolean create(AppModule module) {
        return module.isDebuggable();
    }
}
