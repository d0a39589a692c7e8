/*
 * Drives a switch screen for a vehicle's QuariRia assistant level. On attach it loads the current
 * vehicle, caches it, and shows either the unavailable state or the controls, with the switch set
 * from isAssistantActive. Toggling works on the cached vehicle, so a toggle made before a
 * successful load does nothing. A failed level change flips the switch back and shows an error.
 */
package app.quariria

import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.mobility.Vehicle
import arrow.core.Either
import result.Result2
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter
import vehicle.activation.VehicleActivationUseCase

class QuariRiaPresenter(
    private val setQuariRiaLevelUseCase: VehicleActivationUseCase,
    private val getCurrentVehicleUseCase: GetVehicleOptionsStateUseCase
) : LifecyclePresenter<QuariRiaPresenter.QuariRiaView>() {

    interface QuariRiaView : LifecycleOwnerContract {
        fun setChecked(isChecked: Boolean)
        fun showLoading()
        fun hideLoading()
        fun showControls()
        fun showUnavailable()
        fun showError()
    }

    /**
     * Set only by a successful load; while it is null, onCheckedChanged returns without touching
     * the view.
     */
    private var vehicle: Vehicle? = null

    override fun onViewAttached(firstTime: Boolean) {
        perform {
            val result = getCurrentVehicle()
            if (result is Either.Right) {
                val loadedVehicle = result.value
                vehicle = loadedVehicle
                // Only a null level hides the controls; NONE or UNKNOWN still shows them, with the
                // switch off.
                if (loadedVehicle.quariRiaLevel == null) {
                    view?.showUnavailable()
                } else {
                    view?.showControls()
                    view?.setChecked(loadedVehicle.isAssistantActive())
                }
            } else {
                view?.showUnavailable()
            }
        }
    }

    private suspend fun getCurrentVehicle(): Either<*, Vehicle> =
        await { getCurrentVehicleUseCase.execute() }

    fun onCheckedChanged(isChecked: Boolean) {
        perform {
            val currentVehicle = vehicle ?: return@perform
            view?.showLoading()
            val result = setQuariRiaLevel(currentVehicle.vehicleId, isChecked)
            // Loading is hidden on both branches before any other view change.
            if (result is Result2.Success) {
                view?.hideLoading()
            } else {
                view?.hideLoading()
                // Revert the switch when the level could not be changed
                view?.setChecked(!isChecked)
                view?.showError()
            }
        }
    }

    private suspend fun setQuariRiaLevel(vehicleId: String, checked: Boolean): Result2<*, Unit> =
        await {
            setQuariRiaLevelUseCase.activateVehicle(vehicleId, checked)
        }
}
