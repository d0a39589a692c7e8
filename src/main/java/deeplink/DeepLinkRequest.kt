/*
 * Wraps a DeepLinkUri with optional launch settings and turns it into an ACTION_VIEW Intent,
 * parsing the stored string into a Uri on each access.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import app.requisite.Requisite

data class DeepLinkRequest(val uri: DeepLinkUri, private val flags: Int? = null, val skipPendingCommand: Boolean = false,
                           val requisites: List<Requisite> = emptyList(), private val packageName: String? = null,
                           val isFullScreen: Boolean = false) {
    /**
     * Rebuilt on every read; package and flags are applied only when non-null.
     */
    val intent: Intent get() {
        val intent = Intent(Intent.ACTION_VIEW, parsedUri)
        packageName?.let { intent.setPackage(it) }
        flags?.let { intent.flags = it }
        return intent
    }
    val parsedUri: Uri get() = Uri.parse(uri.uri)
    override fun toString(): String = uri.uri
}
