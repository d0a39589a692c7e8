// Stand-in: the Bluetooth bike locks in range of the phone, reached by the bike lock SDK stand-in
// (lockmanager.BluetoothManager). Each lock opens for its partner credentials and its code, starts a
// trip and refuses anything else.
package standin.bikelock

import java.util.UUID

object BikeLockRadio {
    private val locks = mutableMapOf<String, BikeLock>()

    fun place(lock: BikeLock) {
        locks[lock.qrCode] = lock
    }

    fun clear() = locks.clear()

    fun find(qrCode: String): BikeLock? = locks[qrCode]

    sealed class Answer {
        class Opened(val tripId: String) : Answer()
        class Refused(val code: Int, val reason: String) : Answer()
    }

    class BikeLock(
        val qrCode: String,
        private val code: String,
        private val clientId: String,
        private val secret: String
    ) {
        var open = false
            private set
        var tripId: String? = null
            private set

        fun open(clientId: String, secret: String, code: String): Answer = when {
            clientId != this.clientId || secret != this.secret -> Answer.Refused(3, "Partner not authorised")
            code != this.code -> Answer.Refused(2, "Wrong lock code")
            else -> {
                open = true
                val trip = tripId ?: UUID.randomUUID().toString().also { tripId = it }
                Answer.Opened(trip)
            }
        }
    }
}
