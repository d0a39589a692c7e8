/*
 * Describes one booking preference by its name, string value and a status that starts ENABLED.
 */
package app.availability

/**
 * Status is a var in a data class, so changing it changes equals and hashCode.
 */
data class BookingPreferencePresentation(
    val name: PreferenceName,
    val value: String,
    var status: PreferenceStatus = PreferenceStatus.ENABLED,
) {
    enum class PreferenceName {
        ENGINE_TYPE,
        MODEL,
        UNKNOWN,
    }

    enum class PreferenceStatus {
        SELECTED,
        ENABLED,
        DISABLED,
    }
}
