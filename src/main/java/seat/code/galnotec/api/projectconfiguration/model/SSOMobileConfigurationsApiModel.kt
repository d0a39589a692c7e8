package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * providers defaults to null, so an absent list differs from an empty one.
 */
@g_2(type = "identity-provider-mobile-config")
data class SSOMobileConfigurationsApiModel(
    @e_2(name = "providers") val providers: List<IdentityProviderMobileConfigurationApiModel>? = null,
) : p_2()
