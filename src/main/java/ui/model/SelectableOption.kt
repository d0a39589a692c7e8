/*
 * Models pickable rows, tariffs and passes, as a sealed interface so a when over SelectableOption
 * covers both without an else branch.
 */
package ui.model

sealed interface SelectableOption {
    val id: String

    companion object Factory {
        /**
         * Builds a placeholder tariff with empty id, name and description and zero VAT, keeping
         * only the given selection flag.
         */
        fun createTariff(isSelected: Boolean) =
            TariffUiModel("", isSelected, "", "", 0.0)
    }

    data class TariffUiModel(
        override val id: String,
        val isSelected: Boolean,
        val name: String,
        val description: String,
        val vat: Double
    ) : SelectableOption {
        /**
         * True for a tariff built by createTariff, whose id is empty.
         */
        val isIdEmpty
            get() = id.isEmpty()
    }

    data class PassUiModel(
        override val id: String,
        val isSelected: Boolean,
        val name: String,
        val tripsInfo: String,
        val styledTariffDescription: String?,
        val availabilityInfo: String,
        val isEnabled: Boolean,
        val maximumDailyTripsReached: Boolean,
        val isRenewable: Boolean,
        val renewableText: String?,
        val renewableColor: Int
    ) : SelectableOption
}
