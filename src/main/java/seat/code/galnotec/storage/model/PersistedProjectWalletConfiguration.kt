/*
 * Persisted wallet settings: an overall wallet flag plus one flag per section.
 */
package seat.code.galnotec.storage.model

/**
 * Each flag defaults to false when it is omitted.
 */
data class PersistedProjectWalletConfiguration(
    val isWalletEnabled: Boolean = false,
    val isTariffAndPassesSectionEnabled: Boolean = false,
    val isVoucherSectionEnabled: Boolean = false,
    val isCreditSectionEnabled: Boolean = false,
    val isPaymentMethodSectionEnabled: Boolean = false,
    val isSubscriptionSectionEnabled: Boolean = false
)
