package localization

import device.LocaleCodeProvider

/**
 * Keeps the language the app shows its texts in. The app ships its translations, so the language
 * is the device's one as the app supports it (see [LocaleCodeProvider]).
 */
object LocalizationManager {
    @Volatile
    private var language: String? = null

    fun fetchAndCacheLanguages() {
        language = LocaleCodeProvider().localeCode
    }
}
