/*
 * Reasons behind a profile's status; MANUAL is read and written as MANUALLY.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

enum class StatusReasonApiModel {
    @Json(name = "MANUALLY") MANUAL,
    @Json(name = "FAILED_PAYMENT") FAILED_PAYMENT,
    @Json(name = "EXPIRED_PROFILE") EXPIRED_PROFILE,
    UNKNOWN
}
