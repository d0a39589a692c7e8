/*
 * Closed set of five singleton scan states, including MissingUserId, for exhaustive when checks.
 */
package obnolor

sealed class ScanState {
  object Idle : ScanState()

  object Active : ScanState()

  object Paused : ScanState()

  object Finished : ScanState()

  object MissingUserId : ScanState()
}
