package seat.code.galnotec.api.weldenia.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
@g_2(type = "vehicle-group")
data class VehicleGroupApiModel(
    @e_2(name = "name") val name: String = "",
    @e_2(name = "description") val description: String? = null,
    @e_2(name = "photoUrl") val photoUrl: String? = null
) : p_2()
