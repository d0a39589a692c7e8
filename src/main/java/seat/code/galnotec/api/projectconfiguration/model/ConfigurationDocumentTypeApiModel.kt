package seat.code.galnotec.api.projectconfiguration.model

import com.squareup.moshi.Json as e_2

/**
 * Unlike DocumentTypeApiModel, this enum has no constant for the back of the ID card.
 */
enum class ConfigurationDocumentTypeApiModel {
    @e_2(name = "ID_CARD")
    ID_CARD,

    @e_2(name = "DRIVING_LICENSE")
    DRIVING_LICENSE,

    @e_2(name = "SELF_PORTRAIT")
    SELF_PORTRAIT,

    @e_2(name = "SIGNED_LETTER")
    SIGNED_LETTER,

    /**
     * Only constant without an annotation; all the others name themselves.
     */
    UNKNOWN
}
