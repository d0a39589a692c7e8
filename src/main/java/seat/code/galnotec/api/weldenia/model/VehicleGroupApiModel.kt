package seat.code.galnotec.api.weldenia.model

import Gc.e_2
import kg.g_2
import kg.p_2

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
