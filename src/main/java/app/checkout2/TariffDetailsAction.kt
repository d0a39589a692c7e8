/*
 * Tariff details actions: Close, or ShowTariffDetails carrying the tariff ui model to show.
 */
package app.checkout2

import ui.model.SelectableOption

sealed interface TariffDetailsAction {

    object Close : TariffDetailsAction

    data class ShowTariffDetails(val tariff: SelectableOption.TariffUiModel) : TariffDetailsAction
}
