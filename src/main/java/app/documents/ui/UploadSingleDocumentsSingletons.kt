/*
 * Exposes one composable lambda from an object, so all callers share one instance.
 */
package app.documents.ui

import androidx.compose.runtime.Composable

internal object UploadSingleDocumentsSingletons {
    // Renders nothing.
    val `lambda-1`: @Composable () -> Unit = {}
}
