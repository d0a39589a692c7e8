/*
 * Lazily resolves a DI container through findDi, and calls the context source only on first
 * access, ignoring the property.
 */
package di4

import android.content.Context
import kotlin.reflect.KProperty
import org.kodein.di.DI

class ContextDiProvider(
    private val contextSource: () -> Context
) : DiProvider<Any?> {

    override fun provide(thisRef: Any?, property: KProperty<*>?): Lazy<DI> = lazy {
        findDi(
            thisRef = thisRef,
            context = contextSource()
        )
    }
}
