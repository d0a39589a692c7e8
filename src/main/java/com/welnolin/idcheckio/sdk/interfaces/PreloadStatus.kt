package com.welnolin.idcheckio.sdk.interfaces

/**
 * An enum representing several possible states for the preload
 */
enum class PreloadStatus {
    /**
     *  The preload was not launched
     */
    NOT_DONE,
    /**
     *  The preload is running
     */
    IN_PROGRESS,
    /**
     * The preload was successful
     */
    DONE
}
