package app.tags

import kotlin.reflect.KClass

/** Fragment tags by class, as extensions.tagOf gives them. */
object ClassTagProvider {
    fun tagOf(kClass: KClass<*>): String = extensions.tagOf(kClass)
}
