/*
 * Holds a document kind plus a country name and ISO string, compared by value across all three
 * properties.
 */
package kyc3

data class KycDocumentIssuingCountry(
    val type: IdentityDocumentKind,
    val countryName: String,
    val countryIso: String
) {
    enum class IdentityDocumentKind {
        IDENTITY,
        DRIVER_LICENSE
    }
}
