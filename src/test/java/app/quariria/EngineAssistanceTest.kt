package app.quariria

import app.di27.QuariRiaModule
import app.error.AppException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import result.Result2
import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.QuariRiaLevelsApiModel
import seat.code.galnotec.api.vehicle.model.UpdateVehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageResponseApiModel
import seat.code.galnotec.api.vehicle.model.VehicleParamsApiModel
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi
import vehicle.activation.VehicleActivationUseCase

/** The e-bike assistance switch, through the use case and gateway that the QuariRia module binds. */
class EngineAssistanceTest {

    /** Records the levels sent for each vehicle; fails every call while [failing] is set. */
    private class VehiclesBackend(private val failing: Boolean = false) : VehiclesApi {
        val levels = mutableListOf<Pair<String, QuariRiaLevelsApiModel>>()

        override fun setEngineAssistanceLevel(vehicleId: String, level: EngineAssistanceApiModel) {
            if (failing) throw AppException("500")
            levels += vehicleId to level.level
        }

        override fun getByVIN(vehicleVIN: String): VehicleApiModel = throw UnsupportedOperationException()
        override fun getVehicles(params: VehicleParamsApiModel): List<VehicleApiModel> = throw UnsupportedOperationException()
        override fun updateVehicleLocation(updateVehicleLocationApiModel: UpdateVehicleLocationApiModel) = throw UnsupportedOperationException()
        override fun createTorreTix(vehicleId: String, vehicleDamage: VehicleDamageRequestBodyApiModel): VehicleDamageResponseApiModel = throw UnsupportedOperationException()
        override fun uploadReportImages(vehicleId: String, reportId: String, files: List<File>) = throw UnsupportedOperationException()
    }

    private fun useCase(backend: VehiclesBackend): VehicleActivationUseCase = DI {
        bindSingleton<VehiclesApi> { backend }
        import(QuariRiaModule.module)
    }.direct.instance()

    @Test
    fun switchingSendsHighOnAndNoneOff() {
        val backend = VehiclesBackend()
        val activation = useCase(backend)

        assertTrue(activation.activateVehicle("bike-7", true) is Result2.Success)
        assertTrue(activation.activateVehicle("bike-7", false) is Result2.Success)

        assertEquals(listOf("bike-7" to QuariRiaLevelsApiModel.HIGH, "bike-7" to QuariRiaLevelsApiModel.NONE), backend.levels)
    }

    @Test
    fun aRejectedCommandIsAFailure() {
        assertTrue(useCase(VehiclesBackend(failing = true)).activateVehicle("bike-7", true) is Result2.Failure)
    }
}
