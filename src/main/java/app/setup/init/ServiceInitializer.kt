package app.setup.init

import result.Result2

interface ServiceInitializer {
    /**
     * Runs the app's service initialization.
     *
     * @return Ok if the initialization succeeded
     */
    fun initialize(): Result2<Throwable, Unit>
}
