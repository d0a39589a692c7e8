/*
 * Thin facade that forwards start, cancel and callback assignment to an injected
 * CountDownScheduler. The callbacks are write-only: reading either property throws
 * UnsupportedOperationException.
 */
package app.countdown

class CountDownController internal constructor(
    private val timer: CountDownScheduler
) {
    fun cancel() = timer.cancel()

    var onFinish: (() -> Unit)?
        get() = throw UnsupportedOperationException("No getter get()")
        set(value) = timer.setOnFinish(value)

    var onTick: ((endTime: Long) -> Unit)?
        get() = throw UnsupportedOperationException("No getter get()")
        set(value) = timer.setOnTick(value)

    fun start(endTime: Long) = timer.start(endTime)
}
