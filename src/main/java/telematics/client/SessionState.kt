package telematics.client

import usecase.Chargeable

/**
 * Specifies the state of the session.
 */
sealed class SessionState : Chargeable {
    /**
     * Singleton states; every state is also a Chargeable through its sealed parent.
     */
    object VehicleMismatch : SessionState()
    object RequestFailed : SessionState()
}
