/*
 * Accepts a password only if its length and its mix of characters meet fixed rules.
 */
package io

import app.config.requireConfiguration

class PasswordValidator(private val minLength: Int = requireConfiguration().PASSWORD_MIN_LENGTH) {
    fun isValid(password: String?): Boolean {
        // Length must lie between minLength and 36; for example, "Abcdef12" passes when minLength
        // is 8 or less.
        return password != null && minLength <= password.length && password.length < 37 && Regex(".*\\d.*").matches(
            password
        ) && Regex(".*[a-z].*").matches(password) && Regex(".*[A-Z].*").matches(password)
    }

    companion object
}
