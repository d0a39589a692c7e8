/*
 * Maps an exact, case-sensitive name to DocumentType2, so any other spelling or casing, such as
 * "id_card", yields UNKNOWN.
 */
package document.parse

import app.projectconfig.domain.DocumentType2

fun String.fromName(): DocumentType2 {
    return when (this) {
        "ID_CARD" -> DocumentType2.ID_CARD
        "DRIVING_LICENSE" -> DocumentType2.DRIVING_LICENSE
        "SELF_PORTRAIT" -> DocumentType2.SELF_PORTRAIT
        "SIGNED_LETTER" -> DocumentType2.SIGNED_LETTER
        else -> DocumentType2.UNKNOWN
    }
}
