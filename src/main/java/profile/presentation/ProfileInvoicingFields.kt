package profile.presentation

/**
 * The invoicing address as entered on the edit invoicing screen.
 */
data class ProfileInvoicingFields(
    val street: String,
    val postalCode: String,
    val floor: String,
    val city: String,
)
