package extensions

import kotlin.reflect.KClass

/**
 * The tag a fragment of [kClass] is added and found under: the class's name.
 */
fun tagOf(kClass: KClass<*>): String = kClass.java.name

val KClass<*>.tagOf: String
    get() = tagOf(this)

fun KClass<*>.toTag(): String = tagOf(this)

fun classTag(kClass: KClass<*>): String = tagOf(kClass)
