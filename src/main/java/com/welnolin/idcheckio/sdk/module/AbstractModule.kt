package com.welnolin.idcheckio.sdk.module

import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.handler.IMsgHandler

/**
 * Lifecycle is connect, then start, which creates resources if needed. Every step returns early
 * when already in the target state, so repeated calls are no-ops.
 */
abstract class AbstractModule(protected val msgHandler: IMsgHandler) : Module {

    /** State of current module, is it connected or not */
    private var connected = false

    /** Whether the module is started */
    var isStarted = false
        private set

    /** State of resources for current module */
    private var resourcesCreated = false

    /** Provide current capture parameters */
    protected lateinit var captureParams : CaptureParams

    /**
     * Non-null params replace the stored ones even when already connected. Null keeps the previous
     * ones. If no non-null params ever arrive, reading captureParams throws.
     */
    final override fun connect(params: CaptureParams?) {
        params?.let {
            captureParams = params
        }
        if (connected) {
            return
        }

        connected = true
        connectInModule()
    }

    /** Override this function to add dynamic behavior */
    protected abstract fun connectInModule()

    final override fun createResources() {
        if (resourcesCreated) {
            return
        }

        resourcesCreated = true
        createInModule()
    }

    /** Override this function to add dynamic behavior */
    protected abstract fun createInModule()

    final override fun destroyResources() {
        // Disconnects even when resources were never created, so this always leaves the module
        // disconnected and stopped.
        disconnect()

        if (!resourcesCreated) {
            return
        }

        resourcesCreated = false
        destroyInModule()
    }

    /** Override this function to add dynamic behavior  */
    protected abstract fun destroyInModule()

    final override fun disconnect() {
        if (!connected) {
            return
        }

        connected = false
        // Clearing isStarted here lets a later connect and start run startInModule again.
        isStarted = false
        disconnectInModule()
    }

    /** Override this function to add dynamic behavior  */
    protected abstract fun disconnectInModule()

    final override fun start() {
        if (isStarted) {
            return
        }

        // A started module is always connected, so this only fires on a module that has never been
        // connected or has since been disconnected.
        if (!connected) {
            throw IllegalArgumentException("Module started, but must be connected first!")
        }

        createResources()
        // isStarted is set before startInModule, so an exception from it leaves the module marked
        // as started.
        isStarted = true
        startInModule()
    }

    /**
     * Override this function to add dynamic start behavior
     */
    protected abstract fun startInModule()

    /**
     * Returns the current module.
     *
     * Its [EnumModule.seqModule] is used as the module name:
     * "device", "network", "camera", "nfc", "ui" or "sensor".
     *
     * @return the current module
     */
    abstract fun getCurrentModule(): EnumModule

    /**
     * Returns Module's name
     *
     * @return the module name
     */
    override fun toString(): String {
        return getCurrentModule().seqModule
    }

}
