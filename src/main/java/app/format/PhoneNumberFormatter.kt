/*
 * Formats a phone number for a country taken from the given locale, else the default locale, else
 * the first system configuration locale when the country code is blank. A null number gives an
 * empty string.
 */
package app.format

import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import java.util.Locale

class PhoneNumberFormatter {
    fun formatPhoneNumber(phoneNumber: String?, locale: Locale?): String =
        if (phoneNumber != null) {
            val phoneCountryCode = locale?.country ?: Locale.getDefault().country
            PhoneNumberUtils.formatNumber(
                phoneNumber,
                if (phoneCountryCode.isBlank()) {
                    Resources.getSystem().configuration.locales.get(0).country
                } else {
                    phoneCountryCode
                }
            )
        } else {
            ""
        }
}
