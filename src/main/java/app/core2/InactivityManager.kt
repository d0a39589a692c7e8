/*
 * Contract for a resettable idle timer that can be queried and used to gate work.
 */
package app.core2

interface InactivityManager {
    val isInactive: Boolean

    fun resetTimer()

    fun runIfInactive(block: () -> Unit)
}
