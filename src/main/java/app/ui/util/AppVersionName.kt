package app.ui.util

import android.content.Context

/** The installed app's version name, or an empty string when the package declares none. */
fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
