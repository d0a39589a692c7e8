/*
 * Localizes the labels of booking preference rows. Known engine-type values are matched regardless
 * of case and shown as string resources. Any other value falls back to the raw text.
 */
package app.availability.ui

import app.availability.BookingPreferencePresentation
import java.util.Locale
import strings.EngineTypeStrings
import ui.widget.StatusView

class LocalizedBookingPreferenceAdapter(
    onItemClicked: (BookingPreferencePresentation) -> Unit
): BookingPreferenceAdapter(onItemClicked) {
    /**
     * The keys are lowercase because they are compared with the lowercased incoming value, so
     * "Electric" or "HYBRID" also match.
     */
    companion object {
        private const val bookingPreferenceElectric = "electric"
        private const val bookingPreferenceCombustion = "combustion"
        private const val bookingPreferenceNoEngine = "no-engine"
        private const val bookingPreferenceHybrid = "hybrid"
    }

    override fun bindLabel(selectableView: StatusView, bookingPreferenceValue: String) {
        // Locale.ROOT keeps the lowercasing independent of the device language, so matching does
        // not depend on locale-specific case rules.
        val title = when (bookingPreferenceValue.lowercase(Locale.ROOT)) {
            bookingPreferenceElectric -> selectableView.resources.getString(EngineTypeStrings.engineTypeOptionElectric)
            bookingPreferenceCombustion -> selectableView.resources.getString(EngineTypeStrings.engineTypeOptionCombustion)
            bookingPreferenceNoEngine -> selectableView.resources.getString(EngineTypeStrings.engineTypeOptionElectricNoEngine)
            bookingPreferenceHybrid -> selectableView.resources.getString(EngineTypeStrings.engineTypeOptionHybrid)
            else -> bookingPreferenceValue
        }
        selectableView.label = title
    }
}
