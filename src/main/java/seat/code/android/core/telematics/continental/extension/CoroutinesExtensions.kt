/*
 * Dispatches client work onto the configuration's background and main scopes and guards
 * continuation resumption.
 */
package seat.code.android.core.telematics.continental.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import seat.code.android.core.telematics.continental.ContinentalClient

/**
 * Suspends the caller until block returns on the background context.
 */
internal suspend fun <T> ContinentalClient.await(
    block: suspend CoroutineScope.() -> T,
): T = withContext(configuration.backgroundScope.coroutineContext) { block() }

internal fun ContinentalClient.perform(block: suspend CoroutineScope.() -> Unit) {
    configuration.mainScope.launch { block() }
}

internal fun <T> Continuation<T>.resumeIfActive(block: () -> T) {
    // When the context is inactive, block is never run and nothing resumes.
    if (context.isActive) {
        resume(block())
    }
}
