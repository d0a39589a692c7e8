package extensions

import android.content.Context
import app.ui.util.getAppVersionName

/**
 * The app's part of a user agent: "<application label>/<version name>".
 */
fun getUserAgentAppVersion(context: Context): String {
    val label = context.applicationInfo.loadLabel(context.packageManager)
    return "$label/${getAppVersionName(context)}"
}
