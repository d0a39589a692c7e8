package seat.code.galnotec.api.profile.model

import com.squareup.moshi.Json as e_2

/**
 * UNKNOWN has no name annotation and is the default status in ProfileDocumentApiModel.
 */
enum class DocumentStatusApiModel {
    @e_2(name = "VERIFIED") VERIFIED,
    @e_2(name = "PENDING") PENDING,
    UNKNOWN;
}
