package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * Every section defaults to false, so it is enabled only when set to true explicitly.
 */
data class WalletSectionsConfigurationApiModel(
    @e_2(name = "tariffAndPassesEnabled") val tariffAndPassesEnabled: Boolean = false,
    @e_2(name = "voucherEnabled") val voucherEnabled: Boolean = false,
    @e_2(name = "creditEnabled") val creditEnabled: Boolean = false,
    @e_2(name = "paymentMethodEnabled") val paymentMethodEnabled: Boolean = false,
    @e_2(name = "subscriptionEnabled") val subscriptionEnabled: Boolean = false,
)
