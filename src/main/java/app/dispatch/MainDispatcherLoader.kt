/*
 * Helpers for the Main dispatcher: createDispatcher wraps the factory call and rethrows any
 * failure, while isMissing detects the placeholder dispatcher whose immediate is a
 * MissingMainDispatcher.
 */
package app.dispatch

import coroutines.MainCoroutineDispatcher

private fun throwCause(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    // Always throw provided cause if present
    if (cause != null) {
        throw cause
    } else {
        // Reached only when cause is null; throwMissingMain throws IllegalStateException, so
        // nothing returns.
        throwMissingMain()
    }
}
fun MainCoroutineDispatcher.isMissing(): Boolean =
    immediate is MissingMainDispatcher

fun throwMissingMain(): Nothing {
    throw IllegalStateException(
        ("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. " +
                "'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"))
}

internal fun MainDispatcherFactory.createDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        tryCreateDispatcher(factories)
    } catch (e: Throwable) {
        // always rethrow
        throwCause(e, hintOnError())
    }
}
