package result

import arrow.core.nonFatalOrThrow

/**
 * The outcome of an operation: either a [Success] holding its value or a [Failure] holding its
 * error. Sealed, so a when over Success and Failure needs no else branch.
 */
sealed class Result2<out E, out T> {

    data class Success<out T>(val value: T) : Result2<Nothing, T>()

    data class Failure<out E>(val error: E) : Result2<E, Nothing>() {
        /** The error, under the name the callers of Success read. */
        val value: E get() = error
    }

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    /** Runs action with the value of a Success and returns this result unchanged. */
    inline fun onSuccess(action: (T) -> Unit): Result2<E, T> {
        if (this is Success) action(value)
        return this
    }

    /** Runs action with the error of a Failure and returns this result unchanged. */
    inline fun onFailure(action: (E) -> Unit): Result2<E, T> {
        if (this is Failure) action(error)
        return this
    }

    /**
     * Runs onSuccess with the value or onFailure with the error, and returns what it gives.
     */
    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }

    inline fun <R> map(transform: (T) -> R): Result2<E, R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    inline fun <R> mapSuccess(transform: (T) -> R): Result2<E, R> = map(transform)

    inline fun <R> mapError(transform: (E) -> R): Result2<R, T> = when (this) {
        is Success -> this
        is Failure -> Failure(transform(error))
    }

    inline fun <R> mapFailure(transform: (E) -> R): Result2<R, T> = mapError(transform)

    inline fun <R> flatMap(transform: (T) -> Result2<@UnsafeVariance E, R>): Result2<E, R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }

    companion object {
        /**
         * Runs block and returns its value as a Success, or the exception it throws as a Failure.
         * Fatal errors and coroutine cancellation are thrown on.
         */
        inline fun <T> catch(block: () -> T): Result2<Throwable, T> = try {
            Success(block())
        } catch (e: Throwable) {
            Failure(e.nonFatalOrThrow())
        }

        inline fun <T> resultFrom(block: () -> T): Result2<Throwable, T> = catch(block)

        inline fun <T> safeCall(block: () -> T): Result2<Throwable, T> = catch(block)
    }
}

fun <T> success(value: T): Result2<Nothing, T> = Result2.Success(value)

fun <E> failure(error: E): Result2<E, Nothing> = Result2.Failure(error)

@JvmName("successOf")
fun <T> T.success(): Result2<Nothing, T> = Result2.Success(this)

@JvmName("failureOf")
fun <E> E.failure(): Result2<E, Nothing> = Result2.Failure(this)

fun <T> T.asSuccess(): Result2<Nothing, T> = Result2.Success(this)

fun <E> E.asFailure(): Result2<E, Nothing> = Result2.Failure(this)

fun <T> T.toSuccess(): Result2<Nothing, T> = Result2.Success(this)

fun <E> E.toFailure(): Result2<E, Nothing> = Result2.Failure(this)

/** The same outcome as Arrow's Either, for the seams where the code hands one on as the other. */
fun <E, T> Result2<E, T>.toEither(): arrow.core.Either<E, T> = fold({ arrow.core.Either.Right(it) }, { arrow.core.Either.Left(it) })

fun <E, T> arrow.core.Either<E, T>.toResult2(): Result2<E, T> = fold({ Result2.Failure(it) }, { Result2.Success(it) })
