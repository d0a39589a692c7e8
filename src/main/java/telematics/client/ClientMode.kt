/*
 * Models each client mode as a singleton object of a sealed class, so a when over ClientMode can
 * be exhaustive without an else branch.
 */
package telematics.client

/**
 * Defines the client mode.
 */
sealed class ClientMode {
    object Disconnected : ClientMode()
    object WarmUp : ClientMode()
    object Connecting : ClientMode()
    object Connected : ClientMode()
    object GettingVirtualKeys : ClientMode()
    object VirtualKeysGot : ClientMode()
    object SelectingVirtualKey : ClientMode()
    object VirtualKeySelected : ClientMode()
}
