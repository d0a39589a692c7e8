/*
 * Checks Profile.formatFullName. Only the name parts listed in fieldsConfiguration are shown, a
 * blank part is dropped, and the shown parts are joined by a space. With nothing to show, the
 * result is null.
 */
package app.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProfileUserTest {
    /**
     * Only the name, the surname and the configured field types vary. Every other profile field is
     * held fixed.
     */
    private fun profile(name: String, surname: String, vararg fields: ProfileFieldType) = Profile(
        name = name, surname = surname, birthdate = "", street = "", floor = "", postalCode = "",
        city = "", locale = "es", phoneNumber = null, email = null,
        status = VerificationStatus2.VERIFIED, statusReason = ProfileLockReason.UNKNOWN,
        documents = emptyList(),
        fieldsConfiguration = fields.map { ProfileFieldConfiguration(it, editable = true, validation = null) }
    )

    @Test
    fun fullNameShowsOnlyConfiguredNonBlankParts() {
        val both = arrayOf(ProfileFieldType.NAME, ProfileFieldType.SURNAME)
        assertEquals("Ana Puig", profile("Ana", "Puig", *both).formatFullName())
        // A surname of a single space counts as blank and is left out.
        assertEquals("Ana", profile("Ana", " ", *both).formatFullName())
        assertEquals("Puig", profile("Ana", "Puig", ProfileFieldType.SURNAME).formatFullName())
        // With no fields configured, the result is null even though both parts hold text.
        assertNull(profile("Ana", "Puig").formatFullName())
    }
}
