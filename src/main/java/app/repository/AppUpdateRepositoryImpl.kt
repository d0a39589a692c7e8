/*
 * Mirrors an injected state flow of API update types into a Selection state flow that this
 * repository owns. The init block wraps the injected flow in MappedUpdateFlow, whose
 * MappedUpdateCollector translates each AppUpdateApiType. It then collects in backgroundScope and
 * writes each mapped value into mutableState. Readers get a read-only view through
 * getStatusUpdates, which reports Selection.NoUpdate until the first mapped value arrives.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import app.mobility.Selection

internal class AppUpdateRepositoryImpl(
    appUpdateApiMutableStateFlow: MutableStateFlow<AppUpdateApiType>,
    backgroundScope: CoroutineScope,
) : StatusUpdates {

    /**
     * Starts at NoUpdate so readers have a value before the background collection delivers its
     * first mapping.
     */
    private val mutableState = MutableStateFlow<Selection>(Selection.NoUpdate)

    /**
     * A read-only view, so only the init collection writes the state.
     */
    override fun getStatusUpdates(): StateFlow<Selection> = mutableState.asStateFlow()

    // Maps the API update type of each emission to its domain selection.
    private class MappedUpdateFlow(
        private val upstream: Flow<AppUpdateApiType>
    ) : Flow<Selection> {

        override suspend fun collect(collector: FlowCollector<Selection>) {
            // Wraps the downstream collector so that each upstream value is mapped before it is
            // passed on.
            upstream.collect(MappedUpdateCollector(collector))
        }

        private class MappedUpdateCollector(
            private val downstream: FlowCollector<Selection>,
        ) : FlowCollector<AppUpdateApiType> {

            override suspend fun emit(value: AppUpdateApiType) {
                // The when is exhaustive over the two API types, so a new API type has to be
                // mapped here before the code compiles.
                val mapped = when (value) {
                    AppUpdateApiType.NoUpdate -> Selection.NoUpdate
                    AppUpdateApiType.MandatoryUpdate -> Selection.Mandatory
                }
                downstream.emit(mapped)
            }
        }
    }

    init {
        // launchIn starts collecting at once, so the injected flow's current value is mapped first
        // and each later change follows.
        MappedUpdateFlow(appUpdateApiMutableStateFlow.asStateFlow())
            .onEach { mutableState.value = it }.launchIn(backgroundScope)
    }
}
