package seat.code.galnotec.api.intendeduse

import com.squareup.moshi.Json as e_2

/**
 * The annotation names match the constant names exactly; keep them in step when adding values.
 */
enum class IntendedUseApiModel {
    @e_2(name = "PERSONAL")
    PERSONAL,

    @e_2(name = "CORPORATE")
    CORPORATE
}
