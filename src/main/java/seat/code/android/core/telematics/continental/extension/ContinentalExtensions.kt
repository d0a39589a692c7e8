package seat.code.android.core.telematics.continental.extension

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Catches every Throwable, including CancellationException, and returns it as Left instead
 * of rethrowing.
 */
internal fun <R> catchErrors(block: () -> R): Either<Throwable, R> =
    runCatching(block).fold(onSuccess = { it.right() }, onFailure = { it.left() })
