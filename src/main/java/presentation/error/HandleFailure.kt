package presentation.error

import logging.Logger
import presentation.LifecyclePresenter

/**
 * Records a failed step of a presenter that shows nothing for it.
 */
fun handleFailure(presenter: LifecyclePresenter<*>) {
    Logger.error("${presenter::class.java.simpleName}: request failed")
}
