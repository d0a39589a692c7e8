package app.ui.view

import extensions.tagOf
import kotlin.reflect.KClass

/**
 * The tag a fragment of this class is added and found under.
 */
val KClass<*>.tag: String
    get() = tagOf
