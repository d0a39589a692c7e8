package result

import kotlinx.coroutines.CancellationException

/**
 * Lets a caught cancellation go on, so that a call which turns failures into results does not
 * swallow the cancellation of its coroutine.
 */
fun checkThrowable(throwable: Throwable) {
    if (throwable is CancellationException) throw throwable
}
