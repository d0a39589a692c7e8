package app.threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs use cases on the app's coroutine contexts: work in the background context, view updates in
 * the main context. The application sets both contexts at start.
 */
object UseCaseFactory {

    private var mainContext: CoroutineContext = Dispatchers.Main
    private var backgroundContext: CoroutineContext = Dispatchers.Default

    fun setMainContext(context: CoroutineContext) {
        mainContext = context
    }

    fun setBackgroundContext(context: CoroutineContext) {
        backgroundContext = context
    }

    fun mainDispatcher(): CoroutineContext = mainContext

    fun backgroundDispatcher(): CoroutineContext = backgroundContext

    fun getDispatcher(): CoroutineContext = backgroundContext

    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** Runs block in the background context and returns its value. */
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T = withContext(backgroundContext, block)

    suspend fun <T> runInBackground(block: suspend CoroutineScope.() -> T): T = withContext(backgroundContext, block)

    suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = withContext(backgroundContext, block)

    /** Starts block in the background context from code that does not suspend. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(backgroundContext + SupervisorJob()).launch(block = block)

    /** Starts block in the main context, for view updates. */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(mainContext + SupervisorJob()).launch(block = block)

    /** A flow that emits at once and then every periodMillis, for as long as it is collected. */
    fun tickerFlow(periodMillis: Long): () -> Flow<Unit> = {
        flow {
            while (true) {
                emit(Unit)
                delay(periodMillis)
            }
        }
    }

    fun tickFlow(periodMillis: Long): () -> Flow<Unit> = tickerFlow(periodMillis)

    fun bookingTicker(periodMillis: Long): () -> Flow<Unit> = tickerFlow(periodMillis)

    fun createPausedTickerFlow(periodMillis: Long): () -> Flow<Unit> = tickerFlow(periodMillis)
}
