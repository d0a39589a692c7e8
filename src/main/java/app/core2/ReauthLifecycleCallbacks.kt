/*
 * Forces reauthentication after idle time by watching every activity. Resumes and touch down or up
 * events, caught through a wrapped window callback, either reset the InactivityManager timer or,
 * once it has expired, request the reauthorization screen through runIfInactive. The reauthActive
 * flag lets that screen open at most once at a time. While it is up, other newly created
 * activities except the main service one are finished, and destroying it clears the flag and
 * restarts the timer.
 */
package app.core2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import app.di8.AppDi
import java.util.concurrent.atomic.AtomicBoolean
import org.kodein.di.instance

class ReauthLifecycleCallbacks constructor(
    private val application: Application,
) : Application.ActivityLifecycleCallbacks {

    private val inactivityManager: InactivityManager by AppDi.getAppDi().instance()
    /**
     * Set when the launcher is created and used up by the next activity that is not the launcher.
     */
    private val launcherActivityOpened: AtomicBoolean = AtomicBoolean(false)
    private val reauthActive: AtomicBoolean = AtomicBoolean(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.isReAuthorizationActivity)
            reauthActive.set(true)

        if (reauthActive.get() && !activity.isReAuthorizationActivity && !activity.isMainServiceActivity)
            activity.finish()

        when {
            activity.isLauncherActivity -> launcherActivityOpened.set(true)
            // The first activity after the launcher requests reauthentication without looking at
            // the idle timer, and clears the flag so later activities do not.
            launcherActivityOpened.get() -> {
                launcherActivityOpened.set(false)
                scheduleReauthentication()
            }
        }
        // Every created activity gets the wrapper, so touches on any screen reach checkInactivity.
        wrapWindowCallback(activity)
    }

    override fun onActivityResumed(activity: Activity) =
        checkInactivity()

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.isReAuthorizationActivity) {
            reauthActive.set(false)
            inactivityManager.resetTimer()
        }
    }

    private fun checkInactivity() {
        when {
            // Any resume or touch that does not start reauthentication resets the timer, including
            // while the reauth screen is showing.
            !reauthActive.get() && inactivityManager.isInactive ->
                scheduleReauthentication()
            else -> inactivityManager.resetTimer()
        }
    }

    private val appContext: Context get() = application.applicationContext
    private fun wrapWindowCallback(activity: Activity) = activity.apply {
        window.callback = WindowCallbackWrapper(
            callback = window.callback,
            owner = this@ReauthLifecycleCallbacks
        )
    }

    /**
     * Matched by simple class name, so renaming any of these activities silently turns off its
     * special handling.
     */
    private val Activity.isMainServiceActivity: Boolean
        get() = this::class.java.simpleName == "MainServiceActivity"

    private val Activity.isLauncherActivity: Boolean
        get() = this::class.java.simpleName == "LauncherActivity"

    private val Activity.isReAuthorizationActivity: Boolean
        get() = this::class.java.simpleName == "ReAuthorizationActivity"

    private fun startReAuthorizationActivity() {
        // Only one reauthorization screen is opened until it is destroyed.
        if (!reauthActive.compareAndSet(false, true)) return
        inactivityManager.resetTimer()

        // The target is named by a string, so no compile-time reference is needed; NEW_TASK is
        // required when starting from the application context.
        appContext.startActivity(
            Intent()
                .setClassName(
                    appContext,
                    "seat.code.galnotec.reauthentication.ui.view.ReAuthorizationActivity"
                )
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        )
    }

    private fun scheduleReauthentication() =
        inactivityManager.runIfInactive(::startReAuthorizationActivity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    private class WindowCallbackWrapper constructor(
        private val callback: Window.Callback,
        private val owner: ReauthLifecycleCallbacks,
    ) : Window.Callback by callback {

        // Touches count as user activity for the inactivity check.
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP,
                -> owner.checkInactivity()
            }
            // The original callback still receives every event, and its result is returned
            // unchanged.
            return callback.dispatchTouchEvent(event)
        }
    }

    companion object
}
