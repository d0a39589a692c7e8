/*
 * Closed set of four singleton scan results, allowing exhaustive when checks.
 */
package obnolor

sealed class ScanOutcome {
  object Success : ScanOutcome()

  object Failure : ScanOutcome()

  object Cancelled : ScanOutcome()

  object TimedOut : ScanOutcome()
}
