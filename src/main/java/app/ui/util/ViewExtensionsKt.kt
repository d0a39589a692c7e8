/*
 * Declares receiver checks for a lifecycle presenter and for any value.
 */
package app.ui.util

import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

fun <T : LifecycleOwnerContract> LifecyclePresenter<T>.checkReceiver() {
}

fun checkReceiver(receiver: Any?) {
}
