/*
 * Sealed set of country code variants, with a stateless default object variant declared here.
 */
package country.code

sealed class CountryCodeVariant {
    object CountryCodeVariantDefault : CountryCodeVariant()
}
