package io

object CodeValidator {
    // A valid code has exactly six characters.
    fun isValid(code: String?): Boolean {
        // Any characters count toward the six, and null is invalid.
        return code != null && 6 == code.length
    }
}
