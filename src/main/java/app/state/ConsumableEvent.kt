package app.state

import java.util.UUID

/**
 * Wraps a value that can be consumed only once.
 */
class ConsumableEvent<T>(
    private val content: T,
    private val eventId: String = UUID.randomUUID().toString()
) {
    private var consumed = false

    /**
     * Returns the content on the first call only; later calls return null.
     */
    fun consume(): T? = if (consumed) {
        null
    } else {
        consumed = true
        content
    }
}
