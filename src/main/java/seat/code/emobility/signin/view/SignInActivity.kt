/*
 * Hosts the sign-in fragment, passes it an email read from the launching intent's data URI, and
 * marks the window secure.
 */
package seat.code.emobility.signin.view

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity

class SignInActivity : FragmentHostActivity() {

	override fun createFragment(): Fragment = SignInFragment.newInstance(readEmailParameter())

	private fun readEmailParameter(): String? {
		// Null when there is no intent data URI or when the URI has no email query parameter.
		return intent?.data?.getQueryParameter("email")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
	}
}
