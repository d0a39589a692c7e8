package telematics.client

import usecase.Chargeable

/**
 * Specifies the state of the session.
 */
internal sealed class SessionState : Chargeable {
    /**
     * Singleton states; every state is also a Chargeable through its sealed parent.
     */
    object SessionStateA : SessionState()
    object SessionStateB : SessionState()
}
