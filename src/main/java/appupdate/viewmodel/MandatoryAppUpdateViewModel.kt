/*
 * Turns UI events into one-shot navigation effects for a forced-update screen. The state is built
 * from the configured package at construction and supplies basePackageName. handleEvent launches a
 * coroutine that emits an OpenStore effect carrying a store listing URL on the shared flow that
 * getEffects exposes.
 */
package appupdate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.requireConfiguration
import appupdate.MandatoryAppUpdateUiState as AppPackageName
import appupdate.AppPackageProvider
import appupdate.MandatoryAppUpdateEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MandatoryAppUpdateViewModel(
    initialState: AppPackageName = AppPackageName.create(requireConfiguration().PACKAGE),
) : ViewModel() {

    private val mutableState: MutableStateFlow<AppPackageName> = MutableStateFlow(initialState)
    private val state: StateFlow<AppPackageName> = mutableState.asStateFlow()

    /**
     * The flow is created with no replay and no buffer. An effect emitted while nothing collects
     * getEffects is dropped, and emit suspends until the present collectors take it.
     */
    private val effects: MutableSharedFlow<MandatoryAppUpdateEffect> = MutableSharedFlow()

    private val currentState get() = state.value

    private suspend fun openStore() {
        val url = "https://play.google.com/store/apps/details?id=${currentState.basePackageName}"
        effects.emit(MandatoryAppUpdateEffect.OpenStore(url))
    }

    fun getEffects(): SharedFlow<MandatoryAppUpdateEffect> = effects.asSharedFlow()

    fun handleEvent(event: AppPackageProvider) {
        viewModelScope.launch {
            when (event) {
                is AppPackageProvider.Default -> openStore()
            }
        }
    }

    companion object
}
