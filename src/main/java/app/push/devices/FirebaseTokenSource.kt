/*
 * Fetches the current Firebase messaging token as a suspending call by turning the Task completion
 * callback into a coroutine resume.
 */
package app.push.devices

import result.Result2
import result.failure
import result.success
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FirebaseTokenSource {

  /**
   * This getter calls getInstance on each access instead of keeping a reference.
   */
  private val firebaseMessaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

  /**
   * The coroutine stays suspended until the task completes and the callback resumes it, with no
   * timeout here.
   */
  suspend fun fetchToken(): Result2<Unit, String> =
    suspendCoroutine { continuation ->
      firebaseMessaging.token.addOnCompleteListener(
        FirebaseTokenCallback(continuation),
      )
    }

  // Resumes the waiting coroutine with the token, or a failure if none was delivered
  private class FirebaseTokenCallback(
    private val continuation: Continuation<Result2<Unit, String>>,
  ) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
      val result =
        if (task.isSuccessful) {
          // A successful task whose result is null still counts as a failure.
          task.result?.success() ?: Unit.failure()
        } else {
          Unit.failure()
        }
      continuation.resume(result)
    }
  }
}
