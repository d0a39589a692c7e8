/*
 * Keeps the Android Context for security controller subclasses; its package-private constructor
 * limits subclassing to this package.
 */
package com.solraria.kaas.core.security.session;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.security.SecurityController;

/**
 * Base implementation shared across the security controller.
 */
public abstract class BaseSecurityController implements SecurityController {

    protected final Context context;

    BaseSecurityController(@NonNull Context context) {
        this.context = context;
    }
}
