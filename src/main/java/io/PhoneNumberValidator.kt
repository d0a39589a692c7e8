/*
 * Accepts a phone number made only of digits, dots and hyphens, with an optional leading plus.
 */
package io

import java.util.regex.Pattern

object PhoneNumberValidator {
    private val GLOBAL_PHONE_NUMBER_PATTERN = Pattern.compile("[\\+]?[0-9.-]+")
    fun isValid(phoneNumber: String?): Boolean {
        return phoneNumber != null && GLOBAL_PHONE_NUMBER_PATTERN.matcher(phoneNumber)
            .matches()
    }
}
