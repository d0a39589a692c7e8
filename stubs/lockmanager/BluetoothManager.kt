// Stand-in for the bike lock SDK's manager (the vendor SDK is not served): only the members the app
// calls. It reaches the locks through standin.bikelock.BikeLockRadio, the stand-in for the radio.
package lockmanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import lockerror.LockError
import locklistener.InitListener
import locklistener.OpenLockListener
import standin.bikelock.BikeLockRadio

class BluetoothManager private constructor(
    private val clientId: String,
    private val secret: String,
    private val timeoutMillis: Int,
    private val handler: Handler
) {
    fun openLock(qrCode: String, code: String, listener: OpenLockListener) {
        handler.post {
            val lock = BikeLockRadio.find(qrCode)
            if (lock == null) {
                listener.onError(LockError(LockError.LOCK_NOT_FOUND, "No lock $qrCode answered within $timeoutMillis ms"))
                return@post
            }
            when (val answer = lock.open(clientId, secret, code)) {
                is BikeLockRadio.Answer.Opened -> listener.onSuccess(answer.tripId)
                is BikeLockRadio.Answer.Refused -> listener.onError(LockError(answer.code, answer.reason))
            }
        }
    }

    class Builder(private val context: Context) {
        private var clientId = ""
        private var secret = ""
        private var timeout = 0
        private var callback: InitListener? = null

        fun setClientId(clientId: String) = apply { this.clientId = clientId }
        fun setSecret(secret: String) = apply { this.secret = secret }
        fun setTimeout(timeout: Int) = apply { this.timeout = timeout }
        fun setCallback(callback: InitListener) = apply { this.callback = callback }

        fun build(): BluetoothManager {
            val handler = Handler(context.mainLooper ?: Looper.getMainLooper())
            val manager = BluetoothManager(clientId, secret, timeout, handler)
            callback?.let { listener -> handler.post { listener.onInitialized() } }
            return manager
        }
    }
}
