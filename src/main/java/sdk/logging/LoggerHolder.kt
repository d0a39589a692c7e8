/*
 * Keeps a private reference to the given internal logger.
 */
package sdk.logging

import core.InternalLogger

internal class LoggerHolder(internalLogger: InternalLogger) {
    private val logger = internalLogger

    companion object
}
