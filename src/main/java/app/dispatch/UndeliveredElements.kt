/*
 * Runs a handler on elements that were never delivered and turns a throw from it into
 * UndeliveredElementException. onCancellationHandler builds a callback that ignores its cause and
 * calls reportUndelivered, which passes any such exception to the context's exception handling.
 */
package app.dispatch

import coroutines.ExceptionHandling
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlin.coroutines.CoroutineContext

fun <E> onCancellationHandler(
    handler: (element: E) -> Unit,
    element: E,
    context: CoroutineContext
): (cause: Throwable) -> Unit =
    { reportUndelivered(handler, element, context) }

fun <E> reportUndelivered(handler: (element: E) -> Unit, element: E, context: CoroutineContext) {
    val undeliveredElementException = invokeUndeliveredHandler(handler, element, null)
    if (undeliveredElementException != null) {
        ExceptionHandling.handleException(context, undeliveredElementException)
    }
}

fun <E> invokeUndeliveredHandler(
    handler: (element: E) -> Unit,
    element: E,
    undeliveredElementException: UndeliveredElementException? = null
): UndeliveredElementException? {
    return try {
        handler(element)
        undeliveredElementException
    } catch (t: Throwable) {
        // undeliveredElementException could have already been allocated before
        if (undeliveredElementException == null || undeliveredElementException.cause === t) {
            UndeliveredElementException("Exception in undelivered element handler for $element", t)
        } else {
            undeliveredElementException.addSuppressed(t)
            undeliveredElementException
        }
    }
}
