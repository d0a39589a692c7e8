/*
 * Hosts the phone verification screen, building its fragment from query parameters of the
 * launching intent's data URI.
 */
package seat.code.galnotec.phoneverification.view

import androidx.fragment.app.Fragment
import app.base.FragmentHostActivity
import seat.code.emobility.phoneverification.view.PhoneVerificationFragment

class PhoneVerificationActivity : FragmentHostActivity() {
    override fun createFragment(): Fragment {
        return PhoneVerificationFragment.newInstance(
            email,
            password,
            phone,
            sendCodeOnLaunch
        )
    }

    /**
     * Each getter reads the URI on every access, so a missing email, pwd or phone parameter throws
     * IllegalArgumentException when createFragment runs.
     */
    private val email: String
        get() = intent?.data?.getQueryParameter("email") ?: throw IllegalArgumentException(
            "The email argument must not be null."
        )
    private val password: String
        get() = intent?.data?.getQueryParameter("pwd") ?: throw IllegalArgumentException(
            "The password argument must not be null."
        )
    private val phone: String
        get() = intent?.data?.getQueryParameter("phone") ?: throw IllegalArgumentException(
            "The phone number argument must not be null."
        )

    /**
     * A missing parameter gives false, and toBoolean returns true only for "true" in any letter
     * case, so "1" or "yes" also give false.
     */
    private val sendCodeOnLaunch: Boolean
        get() = intent?.data?.getQueryParameter("sendCodeOnLaunch")?.toBoolean() ?: false
}
