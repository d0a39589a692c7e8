/*
 * Sends a ClientCommand through the KaaS client and turns the outcome into a Result2, without
 * touching the connection state. sendCommand catches any Throwable from the call and then checks
 * the returned CommandStatus. Only SUCCESSFUL yields success(Unit); any other status, or a thrown
 * error, becomes ErrorSendingCommandToVehicle carrying the command. Other ContinentalClient
 * members forward to continentalClient.
 */
package seat.code.android.core.telematics.continental.delegate

import result.Result2
import result.failure
import result.success
import client.KaasClient
import com.solraria.kaas.core.ClientCommand
import model.CommandStatus
import seat.code.android.core.telematics.continental.ContinentalClient
import seat.code.android.core.telematics.continental.extension.await
import logging.Logger as Logger2

internal class SendContinentalClientCommandDelegate(
    private val continentalClient: ContinentalClient,
    private val kaas: KaasClient
) : ContinentalClient by continentalClient {

    suspend fun execute(command: ClientCommand) = sendCommand(command)

    private suspend fun sendCommand(command: ClientCommand): Result2<ContinentalClientCommandError, Unit> =
        await {
            Logger2.log("CONTINENTAL -> SENDING Command '$command'")

            // Any Throwable from sendCommand or result() becomes a failure here, so the when below
            // sees a single Result2.
            val result = try {
                success(
                    kaas
                        .sendCommand(command)
                        .result()
                )
            } catch (throwable: Throwable) {
                failure(throwable)
            }

            when (result) {
                is Result2.Success -> {
                    val status = result.value

                    // A call that returns normally can still fail. In that case no throwable
                    // exists, so a RuntimeException is made up for it, and the reason comes from
                    // the status name and description.
                    if (status == CommandStatus.SUCCESSFUL) {
                        success(Unit)
                    } else {
                        failure(
                            ContinentalClientCommandError.ErrorSendingCommandToVehicle(
                                command = command,
                                error = RuntimeException("ERROR_UNKNOWN"),
                                reason = "${status.name} ${status.description}"
                            )
                        )
                    }
                }
                is Result2.Failure -> {
                    val throwable = result.error

                    // As in the selection delegate, the reason comes from the cause, and reads
                    // "UNKNOWN UNKNOWN" when there is no cause. The throwable itself is kept as
                    // error.
                    failure(
                        ContinentalClientCommandError.ErrorSendingCommandToVehicle(
                            command = command,
                            error = throwable,
                            reason = "${(throwable.cause?.javaClass?.simpleName ?: "UNKNOWN")} ${throwable.cause?.message ?: "UNKNOWN"}"
                        )
                    )
                }
            }
        }
}
