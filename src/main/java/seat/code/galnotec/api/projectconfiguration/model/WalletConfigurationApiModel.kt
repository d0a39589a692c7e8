/*
 * Holds the wallet on/off switch and its section flags. With no arguments, the wallet is disabled
 * and all sections are off.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

data class WalletConfigurationApiModel(
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "sections") val sections: WalletSectionsConfigurationApiModel = WalletSectionsConfigurationApiModel(),
)
