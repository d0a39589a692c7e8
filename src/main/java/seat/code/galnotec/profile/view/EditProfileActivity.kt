/*
 * Supplies EditProfileFragment to the FragmentHostActivity base through createFragment, and marks
 * the window secure after the base setup.
 */
package seat.code.galnotec.profile.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class EditProfileActivity : FragmentHostActivity() {

    override fun createFragment(): Fragment = EditProfileFragment.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and hides this window's content from non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
