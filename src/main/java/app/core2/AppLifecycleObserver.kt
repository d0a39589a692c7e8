/*
 * Mirrors lifecycle start and stop events into the shared appState flow as Foreground or
 * Background, with a debug log for each. BaseCoreApplication registers it on the process
 * lifecycle, so it follows the whole app.
 */
package app.core2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di8.appState
import kotlinx.coroutines.flow.update
import logging.Logger
import app.mobility.SharingState

class AppLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        appState.update { SharingState.Foreground }
        Logger.d("Application is in foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        appState.update { SharingState.Background }
        Logger.d("Application is in background")
    }
}
