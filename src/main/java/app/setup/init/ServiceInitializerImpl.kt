/*
 * Clears the context's cache and returns Ok(Unit). If clearCache throws, the exception propagates.
 */
package app.setup.init

import android.content.Context
import result.success as Ok
import result.Result2
import app.files.clearCache

class ServiceInitializerImpl(
    private val context: Context
) : ServiceInitializer {
    override fun initialize(): Result2<Throwable, Unit> {
        context.clearCache()
        return Ok(Unit)
    }
}
