/*
 * Turns BluetoothManager's callbacks into suspend calls. init builds the manager with client id,
 * secret and a 20000 timeout, then suspends until the init listener fires. openLock suspends until
 * the lock listener reports success or error. Each outcome becomes a Result2, and its elapsed time
 * is logged under one tag. init must finish before openLock.
 */
package bluetooth.unlock

import result.Result2
import result.failure
import result.success
import belbezo.BelbeZoError
import belbezo.BelbeZoKeys
import android.content.Context
import android.util.Log
import coroutine.resumeWithValue
import kotlinx.coroutines.isActive
import lockmanager.BluetoothManager
import lockerror.LockError
import locklistener.InitListener
import locklistener.OpenLockListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BluetoothUnlocker {
    /**
     * Assigned only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBluetoothManager : BluetoothManager
    /**
     * Logs the gap between the two timestamps at info level; for example, start 1000 and end 1250
     * log 250 millis.
     */
    private fun logDuration(method: String, startTime: Long, endTime: Long) { Log.i(TAG_SHARING_OS, " method: $method -> ${endTime - startTime} millis") }
    fun currentTimeMillis() = System.currentTimeMillis()

    suspend fun init(context: Context, belbeZoKeys: BelbeZoKeys): Result2<BelbeZoError, Unit> = suspendCoroutine { cont ->
        val startTime = currentTimeMillis()
        mBluetoothManager = BluetoothManager.Builder(context)
            .setClientId(belbeZoKeys.clientId)
            .setSecret(belbeZoKeys.secret)
            .setTimeout(20000)
            .setCallback(InitCallback(cont, this@BluetoothUnlocker, startTime))
            .build()
    }

    suspend fun openLock(qrCode: String, code: String): Result2<String, String> = suspendCoroutine { cont ->
        val startTime = currentTimeMillis()
        mBluetoothManager.openLock(qrCode, code, object : OpenLockListener {
            override fun onSuccess(tripId: String) {
                logDuration("WakeUp: Success", startTime, currentTimeMillis())
                // When the coroutine context is active, the trip ID is returned as success;
                // otherwise the callback resumes with a failure message instead.
                val contextActive = cont.context.isActive
                if (contextActive) {
                    cont.resume(success("Open Lock Success with tripID: $tripId"))
                } else if (!contextActive) {
                    cont.resume(failure("Succeeded more than once"))
                }
            }

            override fun onError(error: LockError) {
                logDuration("WakeUp: Error", startTime, currentTimeMillis())
                // Same choice as onSuccess, but both branches yield failure, and the active branch
                // carries the lock error's code and message.
                val contextActive = cont.context.isActive
                if (contextActive) {
                    cont.resume(failure("Open Lock Fail: Error -> ${error.code} ${error.message}"))
                } else if (!contextActive) {
                    cont.resume(failure("Failed more than once"))

                }
            }
        })
    }

    /**
     * Holds the init continuation and start time so onInitialized can complete init with
     * success(Unit) and then log the duration through the owning unlocker.
     */
    class InitCallback(private val cont: Continuation<Result2<BelbeZoError, Unit>>, private val unlocker: BluetoothUnlocker, private val startTime: Long) : InitListener {
        override fun onInitialized() {
            cont.resumeWithValue(success(Unit))
            unlocker.logDuration("init", startTime, unlocker.currentTimeMillis())
        }
    }

    companion object {
        private const val TAG_SHARING_OS = "TELEMATIC-SHARINGOS:\ud83d\udeb2"
    }

}
