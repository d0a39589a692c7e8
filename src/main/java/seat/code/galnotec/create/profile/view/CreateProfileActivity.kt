/*
 * Hosts the create-profile fragment in a window flagged secure, so the system keeps its content
 * out of screenshots and off non-secure displays.
 */
package seat.code.galnotec.create.profile.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class CreateProfileActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment {
        return CreateProfileFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
