/*
 * Holds one pass for display. Price, trip, availability and deposit details are preformatted
 * strings, while the state flags and displayOrder keep their own types.
 */
package app.pass.presentation

data class PassPresentationModel(
    val id: String,
    val name: String,
    val price: String,
    val isActive: Boolean,
    val styledTariffDescription: String?,
    val maxTripsInfo: String,
    val availabilityInfo: String,
    val isHighlighted: Boolean,
    val isSelected: Boolean,
    val displayOrder: Int,
    val renewable: Boolean,
    val hasDeposit: Boolean,
    val depositDescription: String,
    val depositReleaseTime: String
)
