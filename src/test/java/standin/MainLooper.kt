package standin

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds; with [frames] it advances the looper's clock too, so that Compose's
 * frames (and its effects) run. Fails after [timeoutMs], saying what [state] tells of the test.
 */
fun runMainLooperUntil(timeoutMs: Long = 20_000, frames: Boolean = false, state: () -> String = { "" }, done: () -> Boolean) {
    val until = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out; ${state()}" }
        if (frames) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) else shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper until [value] gives something, and gives it; null after [timeoutMs]. */
fun <T> runMainLooperFor(timeoutMs: Long = 15_000, value: () -> T?): T? {
    val until = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    return null
}
