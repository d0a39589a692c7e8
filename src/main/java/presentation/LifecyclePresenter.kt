package presentation

import app.threading.UseCaseFactory
import app.ui.lifecycle.LifecycleOwnerContract
import app.ui.lifecycle.LifecycleOwnerContract.LifecycleState
import app.ui.lifecycle.LifecycleOwnerContract.LifecycleState.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @param mainScope the scope for all UI opereation e.g. animations
 * @param backgroundScope the scope from which the presenter interacts with the model (usecases)
 */
abstract class LifecyclePresenter<T : LifecycleOwnerContract>(
  private val mainScope: CoroutineScope = CoroutineScope(UseCaseFactory.mainDispatcher() + SupervisorJob()),
  private val backgroundScope: CoroutineScope = CoroutineScope(UseCaseFactory.backgroundDispatcher() + SupervisorJob())
) {

  protected var view: T? = null
    @JvmName("viewOrNull") get
    private set

  private var viewLifecycleJob: Job? = null

  protected open fun onAttached(firstTime: Boolean) { }

  protected open fun onViewAttached(firstTime: Boolean) { }

  protected open fun onViewReady(firstTime: Boolean) { }

  protected open fun onAttach(firstTime: Boolean) { }

  protected open fun onStart(firstTime: Boolean) { }

  /**
   * gives the presenter its view and binds it to the view lifecycle,
   * first time or after restoring the presenter from the view model when rotating and returning back
   */
  fun attach(view: T, firstTime: Boolean) {
    // Must be set before subscribing: lifecycleStates() reads view, and a null view would leave
    // the collector with no flow to collect.
    this.view = view
    view.destroyViewCallbacks.add(::onDestroyView)
    subscribeToViewLifecycle()
    onAttached(firstTime)
    onViewAttached(firstTime)
    onViewReady(firstTime)
    onAttach(firstTime)
    onStart(firstTime)
  }

  protected open fun onInitialized() { }

  protected open fun onCreate2() { }

  protected open fun onDestroy2() { }

  protected open fun onStart2() { }

  protected open fun onStop2() { }

  protected open fun onPause2() { }

  protected open fun onResume2() { }

  protected open fun onStart() { }

  protected open fun onStop() { }

  protected open fun onResume() { }

  protected open fun onDestroy() { }

  private fun onEmptyState() { }

  protected open fun onViewCleared() { }

  /**
   * Stops the presenter's work when the view is destroyed; cancelling the work in both scopes also stops the lifecycle
   * collector and any work launched through perform or bg. The scopes stay open, so a later attach starts again.
   */
  private fun onDestroyView() {
    // Runs before the view is cleared, so overrides can still read getView().
    onViewCleared()
    view = null
    backgroundScope.coroutineContext.cancelChildren()
    mainScope.coroutineContext.cancelChildren()
    viewLifecycleJob = null
  }

  private fun lifecycleStates(): StateFlow<LifecycleState>? = view?.state

  private fun subscribeToViewLifecycle() {
    // Prevents a second collector when attach is called again for the same presenter.
    if (viewLifecycleJob == null) {
      viewLifecycleJob = backgroundScope.launch {
        lifecycleStates()?.collect {
          when (it) {
            EMPTY -> onEmptyState()
            // Each callback is launched on mainScope, so collection itself stays on the background
            // scope.
            CREATED -> perform {
              onCreate2()
            }
            INITIALIZED -> perform {
              onInitialized()
            }
            RESUME -> perform {
              onResume2()
              onResume()
            }
            PAUSE -> perform {
              onPause2()
            }
            STOP -> perform {
              onStop2()
              onStop()
            }
            START -> perform {
              onStart2()
              onStart()
            }
            DESTROYED -> perform {
              onDestroy2()
              onDestroy()
            }
            // other states are ignored
            else -> { }
          }
        }
      }
    }
  }

  protected fun perform(block: suspend CoroutineScope.() -> Unit) {
    mainScope.launch {
      block()
    }
  }

  protected fun <T> bg(execution: suspend CoroutineScope.() -> T): Job {
    return backgroundScope.launch {
      execution()
    }
  }

  /**
   * Suspends the caller until block finishes on the background context and returns its result.
   */
  protected suspend fun <T> await(block: suspend () -> T): T {
    return withContext(backgroundScope.coroutineContext) {
      block()
    }
  }

  protected suspend fun <R> onBackground(block: suspend () -> R): R = await(block)

  protected fun getView(): T? = view

  protected fun view(): T? = view

  protected val presenterView: T?
    get() = view

  protected fun launch(block: suspend CoroutineScope.() -> Unit) = perform(block)

  protected fun doWithView(block: suspend CoroutineScope.() -> Unit) = perform(block)

  protected fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job = bg(block)

  protected suspend fun <R> background(block: suspend () -> R): R = await(block)

  protected suspend fun <R> withBackground(block: suspend () -> R): R = await(block)

  protected suspend fun <R> inBackground(block: suspend () -> R): R = await(block)

  protected suspend fun <R> onIO(block: suspend () -> R): R = await(block)

  protected suspend fun <R> awaitResult(block: suspend () -> R): R = await(block)
}
