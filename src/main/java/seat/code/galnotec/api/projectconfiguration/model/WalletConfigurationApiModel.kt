package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * The defaults leave the wallet and every one of its sections disabled.
 */
data class WalletConfigurationApiModel(
    @e_2(name = "enabled") val enabled: Boolean = false,
    @e_2(name = "sections") val sections: WalletSectionsConfigurationApiModel = WalletSectionsConfigurationApiModel(),
)
