/*
 * Holds a start and end date; by default both are set to the time the object is constructed.
 */
package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json
import java.util.Date

data class Purchasable
constructor
    (


        @field:Json(name = "start")
        val start: Date =
            Date(),

        @field:Json(name = "end")
        val end: Date =
            Date()

    )
