package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A source of ticks: each flow it makes emits at once, then every [periodMillis] milliseconds. */
fun createTickerFlow(periodMillis: Long): () -> Flow<Unit> = {
    flow {
        while (true) {
            emit(Unit)
            delay(periodMillis)
        }
    }
}
