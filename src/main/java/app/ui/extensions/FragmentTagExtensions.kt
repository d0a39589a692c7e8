package app.ui.extensions

import android.view.View
import extensions.tagOf
import kotlin.reflect.KClass

/** The tag a fragment of this class is added under. */
fun KClass<*>.tagName(): String = tagOf(this)

/** The tag a fragment of [kClass] is added under. */
fun classTag(kClass: KClass<*>): String = tagOf(kClass)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
