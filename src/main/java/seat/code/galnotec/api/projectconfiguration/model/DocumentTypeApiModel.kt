package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

enum class DocumentTypeApiModel {

    @e_2(name = "ID_CARD")
    ID_CARD,

    /**
     * Annotated name differs from the constant: ID_CARD_BACK is annotated ID_CARD_BACKSIDE.
     */
    @e_2(name = "ID_CARD_BACKSIDE")
    ID_CARD_BACK,

    @e_2(name = "DRIVING_LICENSE")
    DRIVING_LICENSE,

    @e_2(name = "SELF_PORTRAIT")
    SELF_PORTRAIT,

    @e_2(name = "SIGNED_LETTER")
    SIGNED_LETTER,

    UNKNOWN
}
