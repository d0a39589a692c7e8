// Stand-in for the phone's web browser, which these machines lack: a plain browser that opens the address of the
// intent it is sent (ACTION_VIEW, http or https, as AppAuth sends a single sign-on request), follows the server's
// redirects, shows the page's title and its links as buttons, opens a link when tapped, and hands an address that
// is no web address (the app's redirect, e.g. seat.code.galnotec:/oauth2redirect?code=...) to the app that answers
// it, as a browser does. Back closes it. Pages load over the phone's own trust (https: standin.tls.StandInTls).
package standin.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class BrowserApp : Activity() {

    private lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(page)
        intent.data?.let { open(it.toString()) }
    }

    /** Loads [address] away from the main thread, following redirects, and shows what it ends at. */
    private fun open(address: String) {
        thread {
            var location = address
            var redirects = 0
            while (true) {
                val connection = (URL(location).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
                val status = connection.responseCode
                val next = connection.getHeaderField("Location")
                if (status in 300..399 && next != null && redirects++ < MAX_REDIRECTS) {
                    location = if (SCHEME.containsMatchIn(next)) next else URL(URL(location), next).toString()
                    connection.disconnect()
                    if (!location.startsWith("http")) return@thread runOnUiThread { handOver(location) }
                    continue
                }
                val body = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
                return@thread runOnUiThread { show(location, status, body) }
            }
        }
    }

    /** An address for an app: the app that answers it opens, and the browser closes. */
    private fun handOver(address: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addCategory(Intent.CATEGORY_BROWSABLE))
        finish()
    }

    private fun show(address: String, status: Int, html: String) {
        page.removeAllViews()
        page.addView(TextView(this).apply { text = address })
        val title = TITLE.find(html)?.groupValues?.get(1) ?: "HTTP $status"
        page.addView(TextView(this).apply { text = title })
        LINK.findAll(html).forEach { link ->
            val target = URL(URL(address), unescape(link.groupValues[1])).toString()
            page.addView(Button(this).apply {
                text = unescape(link.groupValues[2].replace(TAG, ""))
                setOnClickListener { open(target) }
            })
        }
    }

    private fun unescape(text: String) =
        text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")

    private companion object {
        const val MAX_REDIRECTS = 10
        val TITLE = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL)
        val LINK = Regex("<a\\s+href=\"([^\"]*)\"[^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL)
        val TAG = Regex("<[^>]*>")
        val SCHEME = Regex("^[A-Za-z][A-Za-z0-9+.-]*:")
    }
}
