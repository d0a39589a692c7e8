package auth.legacy

/**
 * Text helpers the older screens call as static functions.
 */
object StringUtils2 {

    /** The last [count] characters of [text] (all of it when shorter). */
    fun takeLast(text: String, count: Int): String = text.takeLast(count)

    /** The short form of a reference: its last [count] characters. */
    fun shorten(text: String, count: Int): String = takeLast(text, count)

    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}
