/*
 * Turns a locale's language, the default locale unless one is given, into a language_REGION code;
 * unlisted languages such as fr yield en_GB.
 */
package device

import java.util.Locale

class LocaleCodeProvider(
    private val locale: Locale = Locale.getDefault()
) : LocaleCodeSource {

    override val localeCode: String
        get() = when (locale.language) {
            "en" -> "en_GB"
            "ca" -> "ca_ES"
            "es" -> "es_ES"
            else -> "en_GB"
        }

    companion object
}
