/*
 * Hosts the fragment returned by PritaVioFragment2.newInstance() and, like the other host
 * activity, sets FLAG_SECURE to keep the window out of screenshots and off non-secure displays.
 */
package seat.code.galnotec.pritavio.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class PritaVioRegistrationActivity : FragmentHostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun createFragment(): Fragment = PritaVioFragment2.newInstance()
}
