/*
 * Holds remote per-project switches for the wallet and its five sections, with value equality
 * written out by hand over all six flags. isAnySectionEnabled looks only at the five section flags
 * and ignores isWalletEnabled, so a caller that needs both must check them separately. disabled is
 * a shared instance with every flag false.
 */
package app.projectconfig.domain

class RemoteProjectWalletConfiguration(
    val isWalletEnabled: Boolean,
    val isTariffAndPassesSectionEnabled: Boolean,
    val isVoucherSectionEnabled: Boolean,
    val isCreditSectionEnabled: Boolean,
    val isPaymentMethodSectionEnabled: Boolean,
    val isSubscriptionSectionEnabled: Boolean,
) {
    /**
     * Short-circuit OR over the section flags only, recomputed on each read. Example: wallet true
     * with every section false gives false, and wallet false with vouchers true gives true.
     */
    val isAnySectionEnabled
        get() = isTariffAndPassesSectionEnabled
            || isVoucherSectionEnabled
            || isCreditSectionEnabled
            || isPaymentMethodSectionEnabled
            || isSubscriptionSectionEnabled

    companion object {
        /**
         * Created once with the companion and shared by every caller; because equals compares
         * fields, a separately built all-false object is equal to it.
         */
        val disabled = RemoteProjectWalletConfiguration(
            isWalletEnabled = false,
            isTariffAndPassesSectionEnabled = false,
            isVoucherSectionEnabled = false,
            isCreditSectionEnabled = false,
            isPaymentMethodSectionEnabled = false,
            isSubscriptionSectionEnabled = false
        )
    }

    /**
     * Compares all six flags in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteProjectWalletConfiguration) return false

        if (isWalletEnabled != other.isWalletEnabled) return false
        if (isTariffAndPassesSectionEnabled != other.isTariffAndPassesSectionEnabled) return false
        if (isVoucherSectionEnabled != other.isVoucherSectionEnabled) return false
        if (isCreditSectionEnabled != other.isCreditSectionEnabled) return false
        if (isPaymentMethodSectionEnabled != other.isPaymentMethodSectionEnabled) return false
        if (isSubscriptionSectionEnabled != other.isSubscriptionSectionEnabled) return false

        return true
    }

    /**
     * Folds each flag as 0 or 1 with the multiplier 31, matching equals field for field. Example:
     * only isWalletEnabled true gives 1*31^5 = 28629151, and all false gives 0.
     */
    override fun hashCode(): Int {
        var result = if (isWalletEnabled) 1 else 0
        result = 31 * result + (if (isTariffAndPassesSectionEnabled) 1 else 0)
        result = 31 * result + (if (isVoucherSectionEnabled) 1 else 0)
        result = 31 * result + (if (isCreditSectionEnabled) 1 else 0)
        result = 31 * result + (if (isPaymentMethodSectionEnabled) 1 else 0)
        result = 31 * result + (if (isSubscriptionSectionEnabled) 1 else 0)
        return result
    }

    /**
     * Lists every flag by name; a new field must be added here as well as in equals and hashCode.
     */
    override fun toString(): String {
        return "RemoteProjectWalletConfiguration(" +
                "isWalletEnabled=$isWalletEnabled, " +
                "isTariffAndPassesSectionEnabled=$isTariffAndPassesSectionEnabled, " +
                "isVoucherSectionEnabled=$isVoucherSectionEnabled, " +
                "isCreditSectionEnabled=$isCreditSectionEnabled, " +
                "isPaymentMethodSectionEnabled=$isPaymentMethodSectionEnabled, " +
                "isSubscriptionSectionEnabled=$isSubscriptionSectionEnabled" +
                ")"
    }
}
