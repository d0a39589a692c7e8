/*
 * Builds the selectable tariff UI item and uses TariffFormatter for the formatted text when a
 * tariff is present.
 */
package tariff

import app.payment.Tariff
import app.tariff.TariffFormatter
import ui.model.SelectableOption

class TariffItemMapper(
    private val tariffFormatter: TariffFormatter
) {

    /**
     * A null tariff yields createTariff with only the selection flag; otherwise the id, name,
     * formatted text and VAT are copied.
     */
    fun toItem(tariff: Tariff?, isSelected: Boolean): SelectableOption.TariffUiModel =
        if (tariff != null) SelectableOption.TariffUiModel(tariff.id, isSelected, tariff.name, tariffFormatter.formatTariff(tariff), tariff.vat)
        else SelectableOption.createTariff(isSelected)
}
