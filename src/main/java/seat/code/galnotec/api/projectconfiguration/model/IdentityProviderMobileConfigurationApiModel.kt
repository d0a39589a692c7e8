/*
 * Holds the mobile sign-in settings of one identity provider: client ID, scopes, authorize and
 * logout URLs, type and name.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json
import seat.code.galnotec.api.sso.model.SSONameApiModel
import seat.code.galnotec.api.sso.model.SSOTypeApiModel

/**
 * Only type and name have defaults, and both default to UNKNOWN.
 */
data class IdentityProviderMobileConfigurationApiModel(
    @field:Json(name = "clientId")
    val clientId: String,

    @field:Json(name = "allowedScopes")
    val allowedScopes: List<String>,

    @field:Json(name = "authorizeUrl")
    val authorizeUrl: String,

    @field:Json(name = "logoutUrl")
    val logoutUrl: String,

    @field:Json(name = "type")
    val type: SSOTypeApiModel = SSOTypeApiModel.UNKNOWN,

    @field:Json(name = "name")
    val name: SSONameApiModel = SSONameApiModel.UNKNOWN
)
