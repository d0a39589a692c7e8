/*
 * Hosts the sign-up fragment in a window flagged secure.
 */
package seat.code.emobility.signup.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class SignUpActivity : FragmentHostActivity() {

	override fun createFragment(): Fragment = SignUpFragment.newInstance()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// FLAG_SECURE keeps this screen's content out of screenshots and off non-secure displays.
		this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
	}
}
