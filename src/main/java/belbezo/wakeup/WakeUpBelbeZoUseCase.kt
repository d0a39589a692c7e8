/*
 * Calls openLock with the given lock id and code inside a background launch, then logs success or
 * failure both locally and remotely.
 */
package belbezo.wakeup

import app.logging.RemoteLogger
import app.threading.launchInBackground
import result.Result2
import bluetooth.unlock.BluetoothUnlocker
import logging.Logger

class WakeUpBelbeZoUseCase(
    private val belbeZoClient: BluetoothUnlocker,
    private val logger: Logger,
) {

    suspend fun execute(lockId: String, lockCode: String) {
        launchInBackground {
            // The lock id is passed as the QR code argument.
            val result = belbeZoClient.openLock(
                qrCode = lockId,
                code = lockCode,
            )

            when (result) {
                is Result2.Success -> {
                    // The detailed result goes only to the local logger; the remote log gets a
                    // fixed message without it.
                    val msg = "TELEMATICS: BelbeZo wakeup success -> ${result.value}"
                    logger.logDebug(msg)
                    RemoteLogger.info("TELEMATICS: BelbeZo wakeup success")
                }

                is Result2.Failure -> {
                    val msg = "TELEMATICS: BelbeZo wakeup fail -> ${result.value}"
                    logger.logError(msg)
                    RemoteLogger.error("TELEMATICS: BelbeZo wakeup fail")
                }
            }
        }
    }
}
