package app.focus

/**
 * Only onFocusStateChanged must be implemented; it takes the state as a FocusStatus.
 */
@te.a_2
public interface FocusStateListener : androidx.compose.ui.Modifier.Element {
  /**
   * Receives a focus state through [focusState].
   */
  public fun onFocusStateChanged(focusState: FocusStatus)
}
