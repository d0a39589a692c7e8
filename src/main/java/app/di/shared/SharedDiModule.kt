package app.di.shared

import app.state4.ViewState
import di.motorcyclepairing.motorcyclePairingModule
import kotlinx.coroutines.flow.MutableStateFlow
import motorcycle.status.SetMotorcyclePairingStatusUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import pairing.PairingStatusStreamUseCase

/** The bindings that the main menu shares with the other screens: the motorcycle's pairing (the main state's reset is the core module's). */
object SharedDiModule {
    val sharedModule = DI.Module(name = "sharedModule") {
        importOnce(motorcyclePairingModule)
        bindSingleton<MutableStateFlow<ViewState>>(tag = PAIRING_STATUS) { MutableStateFlow(ViewState.Empty) }
        bindProvider { PairingStatusStreamUseCase(instance(tag = PAIRING_STATUS)) }
        bindProvider { SetMotorcyclePairingStatusUseCase(instance(tag = PAIRING_STATUS)) }
    }

    private const val PAIRING_STATUS = "motorcyclePairingStatus"
}
