/*
 * Fun interface mapping a T to an R, so lambdas can implement it.
 */
package util.functional

fun interface ValueMapper<T, R>{
    fun apply(t: T): R
}
