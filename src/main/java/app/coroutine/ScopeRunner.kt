/*
 * Runs a suspend block directly on the calling thread until it first suspends or finishes, then
 * turns the outcome into a resumption of a completion or into a scope coroutine's final state.
 * invokeAndResume sets the thread context around the call and reports the value or the throwable
 * to the probed continuation. Both executeInScope variants complete the ScopeCoroutine once, then
 * return COROUTINE_SUSPENDED, return an unboxed value or throw. The timeout variant differs only
 * when the failure is a timeout raised by this same coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import app.dispatch.*
import app.job.COMPLETING_WAITING_CHILDREN
import app.job.CompletedExceptionally
import app.job.unboxState
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal object ScopeRunner {
  fun <R, T> invokeAndResume(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
  ) {
    val d = probeCoroutineCreated(completion)
    var length: Any? = null
    try {
      val context = completion.context
      // Restoring the context in finally keeps the caller's thread context intact even when the
      // block throws; the outer catch then receives that throwable.
      val oldValue = ThreadContext.updateThreadContext(context, null)
      try {
        length = block.startCoroutineUninterceptedOrReturn(receiver, d)
      } finally {
        ThreadContext.restoreThreadContext(context, oldValue)
      }
    } catch (e: Throwable) {
      val exception = e
      d.resumeWith(Result.failure(exception))
      return
    }

    // A suspended block will resume d itself later, so nothing is sent to it now.
    if (length === COROUTINE_SUSPENDED) {
      return
    }
    d.resumeWith(Result.success(length as T))
  }

  fun <T, R> ScopeCoroutine<T>.executeInScope(
    receiver: R,
    block: suspend R.() -> T,
  ): Any? {
    var length: Any? = null
    try {
      length = block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
      length = CompletedExceptionally(e)
    }

    var result: Any?
    when {
      length === COROUTINE_SUSPENDED -> {
        result = COROUTINE_SUSPENDED
      }
      // Children that are still running are treated like suspension, so the caller gets
      // COROUTINE_SUSPENDED here as well.
      this.makeCompletingOnce(length).also {
          result = it
        } ===
        COMPLETING_WAITING_CHILDREN -> {
        result = COROUTINE_SUSPENDED
      }
      result is CompletedExceptionally -> {
        throw (result as CompletedExceptionally).cause
      }
      else -> {
        result = result.unboxState()
      }
    }

    return result
  }

  fun <T, R> ScopeCoroutine<T>.executeInScopeCatchingTimeout(
    receiver: R,
    block: suspend R.() -> T,
  ): Any? {
    var length: Any? = null
    try {
      length = block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
      length = CompletedExceptionally(e)
    }

    var result: Any? = null
    when {
      length === COROUTINE_SUSPENDED -> {
        result = COROUTINE_SUSPENDED
      }
      this.makeCompletingOnce(length).also {
          result = it
        } ===
        COMPLETING_WAITING_CHILDREN -> {
        result = COROUTINE_SUSPENDED
      }
      result is CompletedExceptionally -> {
        val e = (result as CompletedExceptionally).cause
        // A timeout of this very coroutine hands back the block's own result.
        if (e is TimeoutCancellationException && e.coroutine === this) {
          // Example: the block returned 5, but the scope was cancelled by its own timeout, so 5 is
          // returned instead of the timeout. If the block itself threw, that exception is rethrown
          // instead.
          if (length is CompletedExceptionally) throw length.cause
          result = length
        } else {
          throw e
        }
      }
      else -> {
        result = result.unboxState()
      }
    }

    return result
  }
}
