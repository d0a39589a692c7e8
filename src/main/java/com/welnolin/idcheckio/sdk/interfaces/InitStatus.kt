package com.welnolin.idcheckio.sdk.interfaces

/**
 * An enum representing several possible states for the initialization
 */
enum class InitStatus {
    /**
     *  The init was not launched
     */
    NOT_STARTED,
    /**
     * The init is not started because the app has been put back in background while it was preloading
     */
    WAITING_FOR_RESTART,
    /**
     *  The init is running
     */
    PENDING,
    /**
     * The init was successful
     */
    SUCCESS,
    /**
     * The init is being stopped
     */
    STOPPING
}
