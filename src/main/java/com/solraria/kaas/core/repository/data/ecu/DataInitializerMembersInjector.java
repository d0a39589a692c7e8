/*
 * Sets DataInitializer's package-private context field directly, which works because both classes
 * share this package.
 */
package com.solraria.kaas.core.repository.data.ecu;

import android.content.Context;

public final class DataInitializerMembersInjector {
    public static void injectContext(DataInitializer instance, Context context) {
        instance.context = context;
    }
}
