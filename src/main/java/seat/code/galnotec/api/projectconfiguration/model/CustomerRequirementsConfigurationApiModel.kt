package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Both lists default to null, so an absent list stays distinct from an empty one.
 */
@g_2(type = "customer-requirements-configurations")
data class CustomerRequirementsConfigurationApiModel(
    @field:e_2(name = "fields")
    val fields: List<ConfigurationFieldTypeApiModel>? = null,

    @field:e_2(name = "documents")
    val documents: List<ConfigurationDocumentTypeApiModel>? = null
) : p_2()
