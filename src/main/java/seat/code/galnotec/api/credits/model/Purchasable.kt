package seat.code.galnotec.api.credits.model

import com.squareup.moshi.Json as e_2
import java.util.Date

/**
 * Both dates default to the construction time, never to null.
 */
data class Purchasable
constructor
    (


        @field:e_2(name = "start")
        val start: Date =
            Date(),

        @field:e_2(name = "end")
        val end: Date =
            Date()

    )
