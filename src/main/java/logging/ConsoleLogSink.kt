/*
 * Log sink writing any message's toString text to the console at debug level.
 */
package logging

import console.ConsoleLog
import core.logging.LogSink

class ConsoleLogSink : LogSink {
    override fun log(message: Any) {
        ConsoleLog.debug(message.toString())
    }
}
