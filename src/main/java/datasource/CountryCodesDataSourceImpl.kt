package datasource

import android.content.res.Resources
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.google.i18n.phonenumbers.PhoneNumberUtil
import country.code.CountryCode
import country.code.CountryCodeVariant
import java.util.Locale

/**
 * The regions and calling codes of libphonenumber's metadata, named in the device's language; the
 * default is the region of the device's locale.
 */
class CountryCodesDataSourceImpl(
    private val resources: Resources,
    private val phoneNumberUtil: PhoneNumberUtil
) : CountryCodesDataSource {

    private val locale: Locale get() = resources.configuration.locales[0]

    override suspend fun getDefaultCountryCode(): Either<CountryCodeVariant, CountryCode> =
        locale.country.takeIf { it in phoneNumberUtil.supportedRegions }?.let { countryCode(it).right() }
            ?: CountryCodeVariant.CountryCodeVariantDefault.left()

    override suspend fun getCountryCodes(): Either<CountryCodeVariant, List<CountryCode>> =
        phoneNumberUtil.supportedRegions.map(::countryCode).sortedBy { it.name }.right()

    private fun countryCode(region: String) = CountryCode(
        key = region,
        name = Locale("", region).getDisplayCountry(locale),
        phoneCode = "+${phoneNumberUtil.getCountryCodeForRegion(region)}",
        countryCodeISO3166 = region,
        // The two regional indicator symbols of the region's letters show as its flag.
        flag = String(region.flatMap { Character.toChars(0x1F1E6 + (it - 'A')).toList() }.toCharArray())
    )
}
