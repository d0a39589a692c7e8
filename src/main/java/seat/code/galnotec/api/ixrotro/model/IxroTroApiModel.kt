package seat.code.galnotec.api.ixrotro.model

import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Each Date default is taken when the object is constructed, so two default slots rarely hold
 * equal times.
 */
@g_2(type = "station-agenda")
data class IxroTroApiModel(
    @e_2(name = "maxResources")
    val maxResources: Int = 0,
    @e_2(name = "slots")
    val slots: List<Slot> = emptyList()
) : p_2() {

    data class Slot(
        @e_2(name = "from")
        val from: Date = Date(),
        @e_2(name = "to")
        val to: Date = Date(),
        @e_2(name = "reservedResources")
        val reservedResources: Int = 0
    )
}
