/*
 * Checks two derived flags of UploadSingleDocumentUiState. canSkip needs skipping to be allowed
 * and every configured part to be optional. areAllDocumentsUploaded needs documentImageMap to hold
 * an image under each part's id.
 */
package app.documents2

import app.document2.DocumentConfiguration
import app.document2.DocumentType2
import app.document2.ParentDocumentType
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UploadSingleDocumentUiStateTest {
    /**
     * Parts differ only in id and optional flag. The id is the key the state looks up in
     * documentImageMap.
     */
    private fun part(id: String, optional: Boolean) = DocumentConfiguration(
        id, DocumentType2.DRIVING_LICENSE_FRONT, ParentDocumentType.DRIVING_LICENSE, optional, true
    )

    @Test
    fun skipNeedsEveryPartOptionalAndSkippingAllowed() {
        val optional = UploadSingleDocumentUiState.empty.copy(
            documentsConfiguration = listOf(part("front", true), part("back", true))
        )
        assertTrue(optional.copy(allowedSkip = true).canSkip())
        // With allowedSkip left as in the empty state, skipping is refused even though both parts
        // are optional.
        assertFalse(optional.canSkip())
        // A single mandatory part blocks skipping even when skipping is allowed.
        assertFalse(
            optional.copy(allowedSkip = true, documentsConfiguration = listOf(part("front", true), part("back", false)))
                .canSkip()
        )
    }

    @Test
    fun allUploadedOnlyWhenEveryConfiguredPartHasAnImage() {
        val state = UploadSingleDocumentUiState.empty.copy(
            documentsConfiguration = listOf(part("front", false), part("back", false)),
            documentImageMap = mapOf("front" to File("front.jpeg"))
        )
        assertFalse(state.areAllDocumentsUploaded())
        // Adding an image under the missing "back" key covers every configured id.
        assertTrue(state.copy(documentImageMap = state.documentImageMap + ("back" to File("back.jpeg"))).areAllDocumentsUploaded())
    }
}
