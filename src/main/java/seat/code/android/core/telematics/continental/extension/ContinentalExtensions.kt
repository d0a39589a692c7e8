package seat.code.android.core.telematics.continental.extension

import B2.a_2
import B2.b_2

/**
 * Catches every Throwable, including CancellationException, and returns it through b_2.a instead
 * of rethrowing.
 */
internal fun <R> catchErrors(block: () -> R): a_2<Throwable, R> =
    runCatching(block).fold(onSuccess = { b_2.b(it) }, onFailure = { b_2.a(it) })
