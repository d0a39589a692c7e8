/*
 * Document verification states, with UNKNOWN as ProfileDocumentApiModel's default status.
 */
package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json

enum class DocumentStatusApiModel {
    @Json(name = "VERIFIED") VERIFIED,
    @Json(name = "PENDING") PENDING,
    UNKNOWN;
}
