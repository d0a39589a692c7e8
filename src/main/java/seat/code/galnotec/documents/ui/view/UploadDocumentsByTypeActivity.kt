/*
 * Opens the document upload screen for the document types and usage read from query parameters of
 * the launching intent's data URI. Both parameters are required. They are read inside the
 * setContent lambda, so a missing or invalid value throws while the content is composed.
 */
package seat.code.galnotec.documents.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import document.DocumentRequestType
import app.documents.ui.UploadDocumentsByTypeInputScreenData
import app.documents.ui.UploadDocumentsManagerComposable

class UploadDocumentsByTypeActivity : AppCompatActivity() {

    private fun getDocumentType(): String {
        return intent.data?.getQueryParameter("documentsType") ?: throw IllegalArgumentException("The document type must not be null.")
    }

    private fun getIdentificationUsage(): DocumentRequestType {
        // valueOf needs the exact, case-sensitive enum constant name. An unknown name throws
        // IllegalArgumentException itself and never reaches the null fallback.
        return intent.data?.getQueryParameter("usage")?.let { DocumentRequestType.valueOf(it) }
            ?: throw IllegalArgumentException("The identification usage must not be null.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The type list is split on commas without trimming, so "a,b" gives ["a", "b"] but
                // "a, b" gives ["a", " b"].
                UploadDocumentsManagerComposable(
                    inputScreenData = UploadDocumentsByTypeInputScreenData(
                        documentsType = getDocumentType().split(","),
                        usage = getIdentificationUsage()
                    )
                )
            }
        }
        setContentView(composeView)
    }
}
