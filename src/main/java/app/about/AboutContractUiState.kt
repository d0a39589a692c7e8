/*
 * Immutable UI state pairing about items with an app version; getEmpty() returns one shared
 * instance rather than building a new empty state each call.
 */
package app.about

import app.state.UiState

data class AboutContractUiState(
  val aboutItems: List<AboutItem>,
  val appVersion: String
) : UiState {

  companion object {
    private val EMPTY = AboutContractUiState(emptyList(), "")

    @JvmStatic
    fun getEmpty(): AboutContractUiState = EMPTY
  }
}
