/*
 * Holds a JSON:API resource of type customer-requirements-configurations that lists the personal
 * fields and documents a customer must supply.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Both lists default to null, so readers must handle null as well as an empty list.
 */
@JsonApi(type = "customer-requirements-configurations")
data class CustomerRequirementsConfigurationApiModel(
    @field:Json(name = "fields")
    val fields: List<ConfigurationFieldTypeApiModel>? = null,

    @field:Json(name = "documents")
    val documents: List<ConfigurationDocumentTypeApiModel>? = null
) : Resource()
