/*
 * Models the JSON:API resource of type "identity-provider-mobile-config". It holds a nullable list
 * of identity provider configurations, which defaults to null.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "identity-provider-mobile-config")
data class SSOMobileConfigurationsApiModel(
    @Json(name = "providers") val providers: List<IdentityProviderMobileConfigurationApiModel>? = null,
) : Resource()
