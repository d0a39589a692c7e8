package auth.legacy

/**
 * True when the text is empty or holds only whitespace.
 */
fun String.isBlankText(): Boolean = isBlank()
