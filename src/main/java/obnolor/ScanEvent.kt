package obnolor

/**
 * Only two events, so a `when` over them needs no else branch.
 */
internal sealed class ScanEvent {
  object Started : ScanEvent()

  object Stopped : ScanEvent()
}
