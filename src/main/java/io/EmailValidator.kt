package io

import android.util.Patterns

/**
 * Returns whether or not a string is a valid email address.
 */
object EmailValidator {
    /**
     * A null address is invalid; matches() needs the whole string to fit the pattern.
     */
    fun isValidEmail(email: String?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email)
            .matches()
    }
}
