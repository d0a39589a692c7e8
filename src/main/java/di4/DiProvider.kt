/*
 * Declares how to lazily obtain a DI container for a receiver.
 */
package di4

import kotlin.reflect.KProperty
import org.kodein.di.DI

interface DiProvider<in T> {

    fun provide(thisRef: T, property: KProperty<*>?): Lazy<DI>
}
