package device

/**
 * Gives the locale code (language_COUNTRY, e.g. "es_ES") that the app sends to the backend.
 */
interface LocaleCodeSource {
    val localeCode: String
}
