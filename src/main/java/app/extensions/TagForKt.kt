package app.extensions

import kotlin.reflect.KClass

/**
 * The fragment-manager tag for a class: its full name, so that a lookup by the same class finds what was added.
 */
val KClass<*>.tagFor: String
    get() = java.name
