/*
 * Closed set of two singleton scan events, Started and Stopped.
 */
package obnolor

sealed class ScanEvent {
  object Started : ScanEvent()

  object Stopped : ScanEvent()
}
