package standin

import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.camera.CameraApp

/**
 * The phone's camera app: installs the stand-in [CameraApp] (stubs/) as the app that takes pictures, as a phone has
 * one. The package manager reports the phone's camera (`FEATURE_CAMERA_ANY`) and lists the app for
 * `MediaStore.ACTION_IMAGE_CAPTURE`, so the app finds a camera; a capture that
 * the app starts runs it, and its result goes back to the screen that asked (Robolectric starts no other app by
 * itself; an activity monitor that answers the start is Android's own seam for that). Other starts go on as before.
 */
object PhoneCamera : Instrumentation.ActivityMonitor() {

    private val component = ComponentName("standin.camera", CameraApp::class.java.name)

    @JvmStatic
    fun install() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        if (watched !== instrumentation) instrumentation.addMonitor(this)
        watched = instrumentation
    }

    /** The instrumentation that the monitor watches (each test's own). */
    private var watched: Instrumentation? = null

    /** Whether [intent] is a capture that the camera app answers (the start of its screen, not the app's). */
    fun answers(intent: Intent): Boolean =
        RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == component.packageName

    override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
        if (!answers(intent)) return null
        val camera = Robolectric.buildActivity(CameraApp::class.java, Intent(intent).setComponent(component)).create().get()
        return Instrumentation.ActivityResult(shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }
}
