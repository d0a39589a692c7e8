/*
 * Adapts Android's CountDownTimer to CountDownScheduler. start turns an absolute end time into
 * milliseconds left from now and runs a private Ticker that fires once a second. Callbacks live on
 * the outer object, so they reach the running Ticker whether they are set before or after start.
 */
package app.countdown

import android.os.CountDownTimer
import java.util.Date

class AndroidCountDownTimer: CountDownScheduler {
    private var timer: CountDownTimer? = null
    private var onFinish: (() -> Unit)? = null
    private var onTick: ((endTime: Long) -> Unit)? = null

    override fun start(endTime: Long) {
        // Cancels any running countdown first, so two Tickers never fire callbacks at once.
        timer?.cancel()
        Ticker(
            endTime - Date().time,
            this
        ).also { timer = it }.start()
    }

    override fun setOnFinish(onFinish: (() -> Unit)?) {
        this.onFinish = onFinish
    }

    override fun setOnTick(onTick: ((endTime: Long) -> Unit)?) {
        this.onTick = onTick
    }

    override fun cancel() {
        timer?.cancel()
    }

    private class Ticker(
        millis: Long,
        private val owner: AndroidCountDownTimer
    ): CountDownTimer(millis, 1000L) {
        override fun onFinish() {
            owner.onFinish?.invoke()
        }
        override fun onTick(millisUntilFinished: Long) {
            // Passes the milliseconds remaining, not an end time.
            owner.onTick?.invoke(millisUntilFinished)
        }
    }

    companion object
}
