package app.deeplink

import app.config2.AppConfigurationValues

// The names the link factories read the app's own package under: links open inside this app.
internal val AppConfigurationValues.packageName: String get() = PACKAGE

internal val AppConfigurationValues.appId: String get() = PACKAGE

internal fun AppConfigurationValues.getShareActionPackageName(): String = PACKAGE
