package extensions

import app.base.BaseBindingFragment
import callbacks.Callback

/**
 * Tells [callback] each time [fragment]'s view has been created.
 */
fun attach(callback: Callback, fragment: BaseBindingFragment<*>) {
    fragment.onViewCreatedCallback = callback::onViewReady
}
