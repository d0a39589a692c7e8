/*
 * Implements the maintenance operations by running each Retrofit call synchronously and turning
 * failures into AppException. Every method has the same shape: execute the call, then either catch
 * a transport IOException and rethrow it as code "500", or catch a Moshi JsonDataException, report
 * it, and rethrow it as an unprocessable-entity error carrying the parser message.
 */
package seat.code.galnotec.api.bo.vehicle.maintenances

import com.squareup.moshi.JsonDataException

import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceApiModel

/**
 * The service is the Retrofit interface holding the endpoint definitions; this class adds only the
 * error translation around it.
 */
class MaintenancesRetrofitApi(
  private val maintenancesService: MaintenancesRetrofitService
) : MaintenancesApi {
  override fun createMaintenance(vehicleId: String, maintenance: MaintenanceApiModel) {
    try {
      maintenancesService.createMaintenance(vehicleId, maintenance).execute()
    } catch (e: IOException) {
      // Transport failures are rethrown without being reported, and only the code is passed on,
      // not the caught exception.
      throw AppException("500")
    } catch (e: JsonDataException) {
      reportException(e, exceptionReporter)
      // A missing message becomes an empty string, so the AppException always gets non-null text.
      throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
  }

  override fun deleteMaintenance(vehicleId: String, maintenanceId: String) {
    try {
      maintenancesService.deleteMaintenance(vehicleId, maintenanceId).execute()
    } catch (e: IOException) {
      throw AppException("500")
    } catch (e: JsonDataException) {
      reportException(e, exceptionReporter)
      throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
  }

  override fun finishMaintenance(
    vehicleId: String,
    maintenanceId: String,
    maintenance: MaintenanceApiModel
  ) {
    try {
      maintenancesService.finishMaintenance(vehicleId, maintenanceId, maintenance).execute()
    } catch (e: IOException) {
      throw AppException("500")
    } catch (e: JsonDataException) {
      reportException(e, exceptionReporter)
      throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
  }

  override fun getMaintenances(vehicleId: String): List<MaintenanceApiModel> {
    return try {
      // The list is returned as received; its order comes from the sort query on the service
      // endpoint, newest start date first.
      maintenancesService.getMaintenances(vehicleId).execute().body()!!
    } catch (e: IOException) {
      throw AppException("500")
    } catch (e: JsonDataException) {
      reportException(e, exceptionReporter)
      throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
  }

  override fun updateMaintenance(
    vehicleId: String,
    maintenanceId: String,
    maintenance: MaintenanceApiModel
  ): MaintenanceApiModel {
    return try {
      maintenancesService.updateMaintenance(vehicleId, maintenanceId, maintenance).execute().body()!!
    } catch (e: IOException) {
      throw AppException("500")
    } catch (e: JsonDataException) {
      reportException(e, exceptionReporter)
      throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
    }
  }
}
