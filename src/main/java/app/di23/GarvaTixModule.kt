/*
 * Declares the Kodein module that wires the GarvaTix view models and exposes it through
 * getGarvaTixModule for the root container to import.
 */
package app.di23

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import projectselection.ProjectServiceUiState
import garvatix.ui.viewmodel.ProjectListSheetViewModel
import garvatix.ui.viewmodel.GarvaTixViewModel

private val garvaTixModule = DI.Module("garvaTixModule") {
    // One shared instance for the container's lifetime, starting from a default
    // ProjectServiceUiState; the four use cases are resolved by type from other modules.
    bindSingleton {
        GarvaTixViewModel(
            initialState = ProjectServiceUiState(), boProjectsListStreamUseCase = instance(),
            boSetSelectedTenantUseCase = instance(), boSetSelectedProjectUseCase = instance(),
            boSetSelectedServiceUseCase = instance()
        )
    }
    // A provider binding, so each lookup gets a new sheet view model.
    bindProvider { ProjectListSheetViewModel() }
}

fun getGarvaTixModule(): DI.Module = garvaTixModule
