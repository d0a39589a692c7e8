package result

/**
 * Scope of [result]: [bind] unwraps a success or ends the block with the failure, [raise] ends
 * the block with the given error.
 */
class ResultRaise<E> @PublishedApi internal constructor() {
    @PublishedApi
    internal class Raised(val error: Any?, val scope: ResultRaise<*>) : RuntimeException(null, null, false, false)

    fun raise(error: E): Nothing = throw Raised(error, this)

    fun <T> Result2<E, T>.bind(): T = when (this) {
        is Result2.Success -> value
        is Result2.Failure -> raise(error)
    }
}

/** Runs [block]; its value becomes a success, the first raised error a failure. */
inline fun <E, T> result(block: ResultRaise<E>.() -> T): Result2<E, T> {
    val scope = ResultRaise<E>()
    return try {
        Result2.Success(scope.block())
    } catch (raised: ResultRaise.Raised) {
        if (raised.scope !== scope) throw raised
        @Suppress("UNCHECKED_CAST")
        Result2.Failure(raised.error as E)
    }
}
