package com.welnolin.idcheckio.ips.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavDirections
import com.welnolin.idcheckio.gateway.network.helper.ResultWrapper
import com.welnolin.idcheckio.ips.utils.ErrorUtils
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.service.view.mvi.Action
import com.welnolin.idcheckio.sdk.service.view.mvi.State

abstract class BaseViewModel<S : State, A : Action> : ViewModel(),
    LifecycleObserver {

    protected abstract fun handle(action: A, state: S)

    val state = MutableLiveData<S>()

    val navigationCommand = SingleLiveEvent<NavigationCommand>()

    private val defaultDelayMs: Long = 500L

    /**
     * Does nothing until init has set a state, and must run on the main thread, since the LiveData
     * value setter requires it.
     */
    fun updateState(handler: (S) -> S) {
        state.value?.let { curState ->
            state.value = handler(curState)
        }
    }

    /**
     * Initial state
     * Action are dispatched with that.
     */
    fun init(state: S) {
        this.state.value = state
    }

    /**
     * Catch and transfer action to handler with current state
     */
    fun dispatch(action: A) {
        // Actions dispatched before init are dropped, not queued.
        state.value?.let { curState ->
            handle(action, curState)
        }
    }

    /**
     * Performs action after a delay
     */
    private fun performAfterDelay(time: Long = defaultDelayMs, action: () -> Unit) {
        // Posts to the main looper, so the action runs on the main thread after time milliseconds
        // (500 by default).
        Handler(Looper.getMainLooper()).postDelayed(action, time)
    }

    /**
     * Trigger navigation with [NavDirections]
     */
    fun navigate(directions: NavDirections) {
        navigationCommand.postValue(NavigationCommand.To(directions))
    }

    /**
     * Trigger navigation with [NavDirections] with delay
     */
    fun navigateWithDelay(directions: NavDirections, time: Long = defaultDelayMs) {
            performAfterDelay(time) {
                navigate(directions)
            }
    }

    /**
     * Go back to previous page
     */
    fun back() {
        navigationCommand.postValue(NavigationCommand.Back)
    }

    /**
     * Checks [ResultWrapper] : if success transform it to the actual value, if error finish Ips flow and send selected error
     * @return value if success, null if error
     */
    protected fun <T> checkResult(context: Context, wrapper: ResultWrapper<T>): T? {
        // Every error branch ends the Ips flow and falls through to return null, so callers must
        // stop on null.
        when(wrapper) {
            is ResultWrapper.Success -> return wrapper.value
            // Network errors carry a fixed message, while generic errors forward the wrapper's own
            // message.
            ResultWrapper.NetworkError -> ErrorUtils.finishIpsWithError(IdcheckioError.NETWORK_ERROR.toErrorMsg("No internet access."), context)
            ResultWrapper.SessionTimeout -> ErrorUtils.finishIpsWithError(IdcheckioError.SESSION_TIMEOUT.toErrorMsg(), context)
            is ResultWrapper.GenericError -> ErrorUtils.finishIpsWithError(IdcheckioError.IPS_SESSION_FAILED.toErrorMsg(wrapper.message), context)
        }
        return null
    }
}
