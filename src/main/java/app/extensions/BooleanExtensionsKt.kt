package app.extensions

/**
 * Returns true only if the value is non-null and true.
 */
fun Boolean?.isTrue(): Boolean{
    // Null counts as false, so callers need no separate null check.
    return this == true
}
