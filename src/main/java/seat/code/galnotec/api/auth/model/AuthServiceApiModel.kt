package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.service.model.ServiceModalityApiModel

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@g_2(type = "service")
data class AuthServiceApiModel(@e_2(name = "name") val name: String = "",
                               @e_2(name = "default") val default: Boolean = false,
                               @e_2(name = "modality") val modality: ServiceModalityApiModel = ServiceModalityApiModel.UNKNOWN) : p_2()
