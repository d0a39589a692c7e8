/*
 * Resumes a suspended coroutine with a value, as a successful result.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun <T> Continuation<T>.resumeWithValue(value: T) = resume(value)
