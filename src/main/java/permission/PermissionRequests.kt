/*
 * Checks and requests Android runtime permissions through the application context stored in
 * permissionsApplicationContext; while it is unset, checks report denial and no request screen
 * opens. Requests launch RequestPermissionsActivity in a new task. The suspending path first
 * registers a one-shot callback in PermissionResultCallbackHolder, then launches the activity, and
 * resumes the caller when that callback receives a grant state.
 */
package permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission2.AppPermission
import app.permission2.PermissionGrantState
import app.permission2.isLocation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger as Logger2
import result.Result2
import result.failure
import result.success
import seat.code.emobility.core.permissions.model.PermissionDeniedException
import seat.code.emobility.core.permissions.view.RequestPermissionsActivity

/**
 * Must be assigned before any call here; the functions test isInitialized instead of throwing.
 */
lateinit var permissionsApplicationContext: Context

fun requestPermission(permission: AppPermission) {
    startRequestActivity(permission)
}

/**
 * Reads the current grant synchronously with no UI; only PERMISSION_GRANTED yields success.
 */
fun checkPermissionNow(permission: AppPermission): Result2<PermissionDeniedException, PermissionGrantState> {
    if (::permissionsApplicationContext.isInitialized) {
        return if (ContextCompat.checkSelfPermission(
                permissionsApplicationContext,
                permission.systemPermission
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            success(PermissionGrantState.GRANTED)
        } else {
            failure(PermissionDeniedException(permission))
        }
    }
    // With no context, the permission is reported as denied rather than raising
    // UninitializedPropertyAccessException.
    return failure(PermissionDeniedException(permission))
}

suspend fun requestPermissionSuspend(permission: AppPermission): Result2<PermissionDeniedException, PermissionGrantState> =
    suspendCancellableCoroutine { continuation ->
        if (permission.isLocation()) {
            // Location permissions resume at once as denied and never launch the activity.
            Logger2.error("Use requestSystemLocationPermission method to request location permission!!!")
            continuation.resume(failure(PermissionDeniedException(permission)))
        } else {
            // The permission activity reports its outcome through this callback
            PermissionResultCallbackHolder.resultCallback = { state ->
                PermissionResultCallbackHolder.resultCallback = { }
                if (continuation.isActive) {
                    // The slot was already reset to a no-op, so a later report through the holder
                    // cannot resume again; isActive skips results that arrive after cancellation.
                    val result = when (state) {
                        PermissionGrantState.GRANTED -> success(state)
                        PermissionGrantState.DENIED -> failure(
                            PermissionDeniedException(permission)
                        )
                    }
                    continuation.resume(result)
                }
            }
            val callback = PermissionResultCallbackHolder.resultCallback
            continuation.invokeOnCancellation {
                // The identity check clears the slot only if a newer request has not replaced this
                // callback.
                if (PermissionResultCallbackHolder.resultCallback === callback) {
                    PermissionResultCallbackHolder.resultCallback = { }
                }
            }

            // The launch comes after registration so an early result still finds the callback.
            requestPermission(permission)
        }
    }


private fun startRequestActivity(permission: AppPermission) {
    if (::permissionsApplicationContext.isInitialized) {
        val intent = Intent(permissionsApplicationContext, RequestPermissionsActivity::class.java)
        intent.putExtra("extra:permission", permission)
        // Starting an activity from a non-activity context requires NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        try {
            permissionsApplicationContext.startActivity(intent)
        } catch (e: Exception) {
            // A failed launch is only logged; a suspended caller then waits until it is cancelled.
            Logger2.error("Error starting RequestPermissionsActivity :$e")
        }
    }
}
