/*
 * Hosts the fragment from createFragment behind the system splash screen. The splash is installed
 * before super.onCreate, and its exit listener removes the splash view without an exit animation.
 * The window then lays out without limits and ignores touches.
 */
package seat.code.galnotec.splash.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

internal class LauncherActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment = LauncherFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen().setOnExitAnimationListener { splashScreenView ->
            splashScreenView.remove()
        }

        super.onCreate(savedInstanceState)

        window.let { window ->
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            window.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }

    }
}
