/*
 * Adapts the Logger interface onto Logger2, turning each forwarded call into one string of tag,
 * formatted message and throwable message. Which variants forward is fixed per method, and a null
 * throwable is read with a safe call, so it never causes a throw here.
 */
package logging

import app.logging.Logger2
import com.solraria.kaas.logging.Logger

// Only error and wtf levels are forwarded; all other levels are dropped.
class LoggerAdapter(private val logger: Logger2) : Logger {
    override fun d(tag: String, message: String, vararg args: Any?) = Unit
    /**
     * Error level goes through logDebug.
     */
    override fun e(tag: String, message: String, vararg args: Any?) {
        // The message is formatted before being joined to the tag with a space, e.g. tag "Net",
        // "%d failed", 3 gives "Net 3 failed".
        logger.logDebug("$tag ${message.withArgs(args)}")
    }

    override fun i(tag: String, message: String, vararg args: Any?) = Unit
    override fun v(tag: String, message: String, vararg args: Any?) = Unit
    override fun w(tag: String, message: String, vararg args: Any?) = Unit
    /**
     * wtf calls, unlike e calls, go to logError.
     */
    override fun wtf(tag: String, message: String, vararg args: Any?) {
        logger.logError("$tag ${message.withArgs(args)}")
    }

    override fun d(tag: String, throwable: Throwable?) = Unit
    /**
     * The throwable's message is appended after the text; a null throwable or message prints as
     * "null", e.g. "Tag boom null".
     */
    override fun e(tag: String, throwable: Throwable?, message: String, vararg args: Any?) {
        logger.logDebug("$tag ${message.withArgs(args)} ${throwable?.message}")
    }

    override fun i(tag: String, throwable: Throwable?) = Unit
    override fun v(tag: String, throwable: Throwable?) = Unit
    override fun w(tag: String, throwable: Throwable?) = Unit
    override fun wtf(tag: String, throwable: Throwable?, message: String, vararg args: Any?) {
        logger.logError("$tag ${message.withArgs(args)} ${throwable?.message}")
    }

    override fun d(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    /**
     * The throwable-only form logs just the tag and the throwable's message, with no format step.
     */
    override fun e(tag: String, throwable: Throwable?) {
        logger.logDebug("$tag ${throwable?.message}")
    }

    override fun i(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun v(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun w(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    override fun wtf(tag: String, throwable: Throwable?) {
        logger.logError("$tag ${throwable?.message}")
    }

    // The arguments fill the message's format placeholders; a message without arguments is kept as is.
    private fun String.withArgs(args: Array<out Any?>) = if (args.isEmpty()) this else format(*args)
}
