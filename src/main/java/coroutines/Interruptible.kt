package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs the blocking [block] in [context]. An [InterruptedException] thrown while [block] runs
 * is rethrown as a [CancellationException].
 */
suspend fun <T> runInterruptible(context: CoroutineContext = EmptyCoroutineContext, block: () -> T): T {
    return withContext(context) {
        // Here coroutineContext is the context after withContext has switched to [context], so the
        // interrupt state is built for the job that actually runs the block.
        runBlockingInterruptible(coroutineContext, block)
    }
}

/**
 * Runs the blocking [block] and rethrows an [InterruptedException] as a [CancellationException]
 * that has it as its cause.
 */
private fun <T> runBlockingInterruptible(coroutineContext: CoroutineContext, block: () -> T): T =
    try {
        interruptBlocking(coroutineContext, block)
    } catch (e : InterruptedException) {
        // Only InterruptedException is translated. Any other exception from block passes through
        // unchanged.
        throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
    }

private inline fun <T> interruptBlocking(coroutineContext: CoroutineContext, block: () -> T): T {
    // The interrupt state is started before block runs and always finished afterwards
    val interruptState = BlockingInterruptState(newCoroutineContext(coroutineContext))
    interruptState.start()
    try {
        return block()
    } finally {
        interruptState.finish()
    }
}
