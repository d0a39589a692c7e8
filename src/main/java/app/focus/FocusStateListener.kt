package app.focus

import androidx.compose.ui.focus.FocusState

/**
 * Only onFocusStateChanged must be implemented; it takes the state as a FocusState.
 */
public interface FocusStateListener : androidx.compose.ui.Modifier.Element {
  /**
   * Receives a focus state through [focusState].
   */
  public fun onFocusStateChanged(focusState: FocusState)
}
