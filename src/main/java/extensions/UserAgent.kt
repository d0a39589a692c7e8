package extensions

import android.content.Context

/**
 * The app's part of a user agent: "<application label>/<version name>".
 */
fun getUserAgentAppVersion(context: Context): String {
    val label = context.applicationInfo.loadLabel(context.packageManager)
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    return "$label/$version"
}
