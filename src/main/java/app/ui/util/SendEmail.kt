package app.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app with a new message to [addresses]. */
fun Context.sendEmail(addresses: Array<String>) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, addresses))
}
