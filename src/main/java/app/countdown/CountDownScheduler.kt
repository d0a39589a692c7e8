/*
 * Contract for starting, cancelling and observing a countdown toward an end time.
 */
package app.countdown

interface CountDownScheduler {
    fun start(endTime: Long)
    fun setOnFinish(onFinish: (() -> Unit)?)
    fun setOnTick(onTick: ((Long) -> Unit)?)
    fun cancel()
}
