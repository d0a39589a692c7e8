/*
 * Starts a suspend block with a receiver, or resumes an existing continuation, through its
 * interceptor via DispatchUtils.resumeCancellableWith. Any throwable raised while creating,
 * intercepting or dispatching is first delivered to a completion as a failure and then rethrown to
 * the caller.
 */
package app.coroutine

import app.dispatch.DispatchUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

internal object CoroutineStarter {
  // Hands the failure to the completion, then rethrows it to the caller.
  private fun resumeWithException(
    completion: Continuation<*>,
    e: Throwable,
  ) {
    completion.resumeWith(Result.failure(e))
    throw e
  }

  fun <R, T : Any?> startCoroutineWithCancellation(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
  ) {
    try {
      // The coroutine is created but not started. Wrapping it with the context's interceptor makes
      // its first step go through the interceptor when it is resumed below.
      val d = block.createCoroutineUnintercepted(receiver, completion).intercepted()
      DispatchUtils.resumeCancellableWith(d, Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
      resumeWithException(completion, e)
    }
  }

  fun resumeCancellably(
    completion: Continuation<Unit>,
    fatalCompletion: Continuation<*>,
  ) {
    try {
      val d = completion.intercepted()
      DispatchUtils.resumeCancellableWith(d, Result.success(Unit))
    } catch (e: Throwable) {
      resumeWithException(fatalCompletion, e)
    }
  }
}
