/*
 * Lists the client's connection states as singleton objects under a sealed class. A when
 * expression can therefore cover every state without an else branch, and states compare by
 * identity.
 */
package seat.code.android.core.telematics.continental.domain.model

sealed class ContinentalClientConnectionState {
    object Disconnected: ContinentalClientConnectionState()

    object WarmUp: ContinentalClientConnectionState()

    object Connecting: ContinentalClientConnectionState()

    object Connected: ContinentalClientConnectionState()

    object GettingVirtualKeys: ContinentalClientConnectionState()

    object VirtualKeysGot: ContinentalClientConnectionState()

    object SelectingVirtualKey: ContinentalClientConnectionState()

    object VirtualKeySelected: ContinentalClientConnectionState()

}
