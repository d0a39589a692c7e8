package app.profile.edit

import app.format.DateFormatter
import java.util.Date

/**
 * The personal data as entered on the edit profile screen.
 */
data class ProfileFields(
    val name: String,
    val surname: String,
    val birthDate: Date?,
) {
    /**
     * The birth date in the profile's stored form (yyyy-MM-dd), or null when none is chosen.
     */
    fun formatBirthDate(dateFormatter: DateFormatter): String? = birthDate?.let { dateFormatter.formatIsoDate(it) }
}
