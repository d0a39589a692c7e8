// Stand-in for the Braze Android SDK (com.braze, not served by a registry): the activity callbacks
// that open Braze sessions and in-app messages. With no Braze service behind it, it only keeps the
// activities the app lists for in-app messages.
package com.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle

class BrazeActivityLifecycleCallbackListener(
    val inAppMessagingRegistrationAllowList: Set<Class<*>>? = null,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
