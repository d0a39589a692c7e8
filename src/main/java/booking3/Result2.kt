/*
 * A closed set of outcomes: loading, done, or an unknown failure carrying its Throwable.
 */
package booking3

sealed class Result2 {
    object Loading : Result2()
    object Done : Result2()
    data class Unknown(val error: Throwable) : Result2()
}
