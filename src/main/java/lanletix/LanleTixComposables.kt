package lanletix

import androidx.compose.runtime.Composable

public object LanleTixComposables {
  /**
   * Public handle to the internal LanleTixContent, for hosts outside this module.
   */
  public val `composable`: @Composable () -> Unit = {
    LanleTixContent()
  }
}
