/*
 * Finds the DI container nearest a context by walking its base contexts, and builds providers that
 * perform that lookup.
 */
package di4

import android.content.Context
import android.content.ContextWrapper
import org.kodein.di.DI
import org.kodein.di.DIAware

fun findDi(thisRef: Any?, context: Context): DI {
    return findClosestDi(thisRef = thisRef, rootContext = context)
}

fun contextDiProvider(getContext: () -> Context): DiProvider<Any> {
    return ContextDiProvider(
        contextSource = getContext
    )
}

// Walks the ContextWrapper chain for the nearest DIAware context, then falls back to the application context.
private fun findClosestDi(thisRef: Any?, rootContext: Context): DI {
    var context: Context? = rootContext
    while (context != null) {
        // Skipping thisRef means a DIAware context that asks for itself gets the next DIAware base
        // context instead.
        if (context != thisRef && context is DIAware)
            return context.di

        context = if (context is ContextWrapper) context.baseContext else null
    }

    // Throws IllegalStateException if no DIAware context is found.
    return (rootContext.applicationContext as? DIAware)?.di ?: error("Trying to find closest DI, but no DI container was found at all. Your Application should be DIAware.")
}
