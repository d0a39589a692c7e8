/*
 * Two finish failures, network and device id, as sealed singletons.
 */
package seat.code.android.core.telematics.continental.domain.model

sealed class FinishSessionError {
    object NetworkError: FinishSessionError()

    object DeviceIdError: FinishSessionError()
}
