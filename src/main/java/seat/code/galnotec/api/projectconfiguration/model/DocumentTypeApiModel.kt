/*
 * Lists the document types a DocumentApiModel can carry, which adds the back side of an ID card.
 */
package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json

enum class DocumentTypeApiModel {

    @Json(name = "ID_CARD")
    ID_CARD,

    /**
     * The JSON name ID_CARD_BACKSIDE differs from this constant's name.
     */
    @Json(name = "ID_CARD_BACKSIDE")
    ID_CARD_BACK,

    @Json(name = "DRIVING_LICENSE")
    DRIVING_LICENSE,

    @Json(name = "SELF_PORTRAIT")
    SELF_PORTRAIT,

    @Json(name = "SIGNED_LETTER")
    SIGNED_LETTER,

    UNKNOWN
}
