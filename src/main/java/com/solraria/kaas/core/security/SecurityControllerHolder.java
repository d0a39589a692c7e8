/*
 * Enum singleton that lazily creates one shared SecurityController, a DefaultSecurityController
 * built from a ControllerBuilder's timeout and retry settings. Both getters use double-checked
 * locking on the volatile controller field, so the first caller's configuration wins, and later
 * calls, through either overload, return that same instance and ignore their arguments. Before
 * creating the controller, each getter calls D5.a_2.b with the context and a number of seconds.
 */
package com.solraria.kaas.core.security;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.solraria.kaas.core.security.session.DefaultSecurityController;

import java.util.concurrent.TimeUnit;

public enum SecurityControllerHolder {
    INSTANCE;


    /**
     * Volatile so that a thread skipping the lock sees a fully published controller.
     */
    private volatile SecurityController controller;

    private SecurityController createController(ControllerBuilder builder) {
            return buildController(builder);

    }

    @RequiresApi
    private SecurityController buildController(ControllerBuilder builder) {
        return new DefaultSecurityController(builder.context,
                builder.handshakeTimeout,
                builder.handshakeTimeoutUnit,
                builder.retryCount,
                builder.retryDelay,
                builder.retryDelayUnit,
                builder.idleTimeout,
                builder.idleTimeoutUnit
                );
    }

    /**
     * Get an instance of {@link SecurityController} with the default parameters.
     * @param context The application context
     * @return the shared instance of {@link SecurityController}, created with default parameters
     * on first use.
     */
    public final SecurityController getSecurityController(Context context) {
        if (controller == null) {
            synchronized (this) {
                if (controller == null) {
                    // The default path passes 60, the same value that a default builder's
                    // getTimeoutSeconds yields.
                    D5.a_2.b(context, 60);
                    controller = createController(new ControllerBuilder(context));
                }
            }
        }
        return controller;

    }

    /**
     * Get an instance of {@link SecurityController} using the instance of {@link ControllerBuilder}
     * @param builder {@link ControllerBuilder}
     * @return the shared instance of {@link SecurityController}, configured using the builder
     * on first use.
     */
    public final SecurityController getSecurityController(@NonNull ControllerBuilder builder) {
        if (controller == null) {
            synchronized (this) {
                if (controller == null) {
                    D5.a_2.b(builder.context, builder.getTimeoutSeconds());
                    controller = createController(builder);
                }
            }
        }
        return controller;
    }

    public static class ControllerBuilder {
        private final Context context;
        /**
         * Defaults are a 5-second handshake, no retries, zero delay and zero idle timeout; only
         * the handshake timeout has a setter.
         */
        private int handshakeTimeout = 5; //sec

        private TimeUnit handshakeTimeoutUnit = TimeUnit.SECONDS;

        private int retryCount = 0;
        private int retryDelay = 0; //ms
        private TimeUnit retryDelayUnit = TimeUnit.MILLISECONDS;

        private TimeUnit timeoutUnit = TimeUnit.SECONDS;
        private int timeout = 60;

        private int idleTimeout = 0;
        /**
         * Copies timeoutUnit's initial value, seconds, at construction; field initializers run in
         * declaration order, so timeoutUnit is already set.
         */
        private TimeUnit idleTimeoutUnit = timeoutUnit;

        public ControllerBuilder(@NonNull Context context) {
            // Fails fast with IllegalArgumentException on a null context.
            this.context = ByteUtils.checkNotNull(context, "Context cannot be null");
        }

        public ControllerBuilder setHandshakeTimeout(int handshakeTimeout, @NonNull TimeUnit unit) {
            // Zero or negative values are rejected before either field changes.
            if (handshakeTimeout <= 0) {
                throw new IllegalArgumentException("TLS handshake timeout value invalid");
            }
            this.handshakeTimeout = handshakeTimeout;
            this.handshakeTimeoutUnit = ByteUtils.checkNotNull(unit, "Unit cannot be null");
            return this;
        }

        private int getTimeoutSeconds() {
            // Converts the fixed 60-second timeout to whole seconds, truncated to int.
            return (int)timeoutUnit.toSeconds(timeout);
        }
    }
}
