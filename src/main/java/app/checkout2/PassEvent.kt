/*
 * Sealed set of pass events; OnPassSelected and OnTariffDetailsRequested carry the chosen ui
 * model, while the other three carry nothing.
 */
package app.checkout2

import ui.model.SelectableOption

sealed interface PassEvent {

    object Back2 : PassEvent

    object Refresh : PassEvent
    data class OnPassSelected(val pass: SelectableOption.PassUiModel) : PassEvent
    data class OnTariffDetailsRequested(val tariff: SelectableOption.TariffUiModel) : PassEvent
    object Dismiss : PassEvent

}
