package app.focus

import androidx.compose.ui.focus.FocusState as FocusStatus

/**
 * Only onFocusStateChanged must be implemented; it takes the state as a FocusStatus.
 */
public interface FocusStateListener : androidx.compose.ui.Modifier.Element {
  /**
   * Receives a focus state through [focusState].
   */
  public fun onFocusStateChanged(focusState: FocusStatus)
}
