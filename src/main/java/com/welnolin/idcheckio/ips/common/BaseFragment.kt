/*
 * Binds a fragment to a BaseViewModel subclass: onViewCreated fetches the view model through
 * viewModelFactory, observes its state LiveData with the fragment itself as the Observer, and adds
 * the view model to the fragment lifecycle. onActivityCreated turns each navigation event into a
 * NavController navigate or popBackStack call, and dispatch forwards actions so the view model can
 * handle them against its current state.
 */
package com.welnolin.idcheckio.ips.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welnolin.idcheckio.sdk.service.view.mvi.Action
import com.welnolin.idcheckio.sdk.service.view.mvi.State
import androidx.navigation.fragment.NavHostFragment

abstract class BaseFragment<S : State, A : Action, B: BaseViewModel<S, A>>(private val viewModelClass: Class<B>): FragmentWithDi(), Observer<S> {

    /**
     * Assigned in onViewCreated; reading it earlier throws, so dispatch must not be called before
     * then.
     */
    lateinit var viewModel: BaseViewModel<S, A>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass)
        viewModel.state.observe(this, this)
        lifecycle.addObserver(viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.navigationCommand.observeEvent(this) { command ->
            when (command) {
                is NavigationCommand.To -> NavHostFragment.findNavController(this).navigate(command.directions)
                is NavigationCommand.Back -> NavHostFragment.findNavController(this).popBackStack()
                null -> Unit
            }
        }
    }

    override fun onDestroyView() {
        lifecycle.removeObserver(viewModel)
        super.onDestroyView()
    }

    fun dispatch(action: A) {
        viewModel.dispatch(action)
    }

}
