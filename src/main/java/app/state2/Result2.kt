/*
 * Defines three singleton cases; this type is separate from the imported result.Result2.
 */
package app.state2

sealed class Result2 {
    object First : Result2()
    object Second : Result2()
    object Third : Result2()
}
