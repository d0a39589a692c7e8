/*
 * Groups the wallet's per-section switches, one Boolean for each section. Each is mapped by Moshi
 * to its JSON name and defaults to false when not given.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

/**
 * This paymentMethodEnabled is a separate flag from the nullable one with the same name on
 * ProjectConfigurationApiModel.
 */
data class WalletSectionsConfigurationApiModel(
    @Json(name = "tariffAndPassesEnabled") val tariffAndPassesEnabled: Boolean = false,
    @Json(name = "voucherEnabled") val voucherEnabled: Boolean = false,
    @Json(name = "creditEnabled") val creditEnabled: Boolean = false,
    @Json(name = "paymentMethodEnabled") val paymentMethodEnabled: Boolean = false,
    @Json(name = "subscriptionEnabled") val subscriptionEnabled: Boolean = false,
)
