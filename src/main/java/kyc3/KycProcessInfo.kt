/*
 * Data class carrying a KYC process id and token, compared and copied by value.
 */
package kyc3

data class KycProcessInfo(
    val id: String,
    val token: String
)
