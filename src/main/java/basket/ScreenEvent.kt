/*
 * Screen lifecycle and navigation events, each an argument-free singleton, so matching is by
 * identity with no data to read.
 */
package basket

sealed class ScreenEvent {
    object Start: ScreenEvent()
    object Stop: ScreenEvent()
    object Pause: ScreenEvent()
    object Resume: ScreenEvent()
    object Refresh: ScreenEvent()
    object Retry: ScreenEvent()
    object Back2: ScreenEvent()
    object Enter: ScreenEvent()
    object Leave: ScreenEvent()
    object Scroll: ScreenEvent()
    object Dismiss: ScreenEvent()
}
