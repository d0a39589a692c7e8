package standin

import android.app.Application
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplication

/**
 * The phone's own apps are there before the app starts, as on a phone: Android's `Application.onCreate` (which does
 * nothing) installs the phone's browser ([PhoneBrowser]) first, so what the app sets up at its start (AppAuth's
 * service picks its browser once) finds it. Otherwise Robolectric's own shadow of the Application.
 */
@Implements(Application::class)
class ShadowPhoneApplication : ShadowApplication() {

    @Implementation
    protected fun onCreate() {
        PhoneBrowser.install()
    }
}
