/*
 * Logging contract with three levels, each taking a message and string attributes that default to
 * an empty map.
 */
package app.logging

interface Logger2 {

    fun logWtf(message: String, attributes: Map<String, String> = emptyMap())
    fun logError(message: String, attributes: Map<String, String> = emptyMap())
    fun logDebug(message: String, attributes: Map<String, String> = emptyMap())
}
