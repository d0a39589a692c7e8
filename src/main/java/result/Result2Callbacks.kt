package result

/** Runs [action] with the value of a Success; hands the result on unchanged. */
inline fun <E, T> Result2<E, T>.onSuccess(action: (T) -> Unit): Result2<E, T> {
    if (this is Result2.Success) action(value)
    return this
}

/** Runs [action] with the error of a Failure; hands the result on unchanged. */
inline fun <E, T> Result2<E, T>.onFailure(action: (E) -> Unit): Result2<E, T> {
    if (this is Result2.Failure) action(error)
    return this
}
