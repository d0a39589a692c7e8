/*
 * Checks how a remote document part becomes a DocumentConfiguration. The part's name selects the
 * document type, and the enclosing remote document supplies the optional and visibility flags.
 */
package app.document2

import app.projectconfig.domain.DocumentType2 as RemoteDocumentType2
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import app.projectconfig.domain.RemoteProjectConfigurationDocumentPartItem
import org.junit.Assert.assertEquals
import org.junit.Test

class RemoteDocumentMapperTest {
    /**
     * Builds a remote document with a fixed name, editable set and no parts. Only the type and the
     * optional and visible flags vary between cases.
     */
    private fun document(type: RemoteDocumentType2?, optional: Boolean, visible: Boolean) =
        RemoteProjectConfigurationDocumentItem(
            name = "doc", type = type, optional = optional, editable = true,
            visibleInRegistration = visible, parts = null
        )

    @Test
    fun partTakesItsTypeFromItsNameAndFlagsFromItsDocument() {
        // Optional true and visible false are set to different values so the assertion shows which
        // flag ends up in which constructor position.
        val licence = document(RemoteDocumentType2.DRIVING_LICENSE, optional = true, visible = false)
        assertEquals(
            DocumentConfiguration(
                "drivingLicenseBackSide", DocumentType2.DRIVING_LICENSE_BACK,
                ParentDocumentType.DRIVING_LICENSE, true, false
            ),
            RemoteProjectConfigurationDocumentPartItem(name = "drivingLicenseBackSide")
                .toDocumentConfiguration(licence)
        )
        // A null part name under a document with a null type maps to an empty id and UNKNOWN for
        // both types. The flags are still copied, here as false then true.
        val unknown = RemoteProjectConfigurationDocumentPartItem(name = null)
            .toDocumentConfiguration(document(null, optional = false, visible = true))
        assertEquals(DocumentConfiguration("", DocumentType2.UNKNOWN, ParentDocumentType.UNKNOWN, false, true), unknown)
    }
}
