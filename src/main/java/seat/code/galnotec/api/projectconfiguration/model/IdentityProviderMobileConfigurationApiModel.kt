package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel

/**
 * clientId, allowedScopes, authorizeUrl and logoutUrl are non-null with no defaults, so callers
 * must always pass them; type and name default to UNKNOWN.
 */
data class IdentityProviderMobileConfigurationApiModel(
    @field:e_2(name = "clientId")
    val clientId: String,

    @field:e_2(name = "allowedScopes")
    val allowedScopes: List<String>,

    @field:e_2(name = "authorizeUrl")
    val authorizeUrl: String,

    @field:e_2(name = "logoutUrl")
    val logoutUrl: String,

    @field:e_2(name = "type")
    val type: SSOTypeApiModel = SSOTypeApiModel.UNKNOWN,

    @field:e_2(name = "name")
    val name: SSONameApiModel = SSONameApiModel.UNKNOWN
)
