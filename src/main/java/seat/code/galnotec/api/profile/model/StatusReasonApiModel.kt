package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

enum class StatusReasonApiModel {
    /**
     * The annotated name differs from the constant name; keep both in step when renaming.
     */
    @e_2(name = "MANUALLY") MANUAL,
    @e_2(name = "FAILED_PAYMENT") FAILED_PAYMENT,
    @e_2(name = "EXPIRED_PROFILE") EXPIRED_PROFILE,
    UNKNOWN
}
