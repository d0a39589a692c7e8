/*
 * Checks that LocaleCodeProvider maps a locale's language to a backend code: Spanish and Catalan
 * give Spain's codes whatever the country, and other languages give en_GB.
 */
package device

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleCodeProviderTest {
    @Test
    fun languageMapsToBackendLocaleCodeWithEnglishFallback() {
        assertEquals("es_ES", LocaleCodeProvider(Locale("es", "MX")).localeCode)
        assertEquals("ca_ES", LocaleCodeProvider(Locale("ca")).localeCode)
        // Even US English gives en_GB, so the country never carries over.
        assertEquals("en_GB", LocaleCodeProvider(Locale("en", "US")).localeCode)
        assertEquals("en_GB", LocaleCodeProvider(Locale("fr", "FR")).localeCode)
    }
}
