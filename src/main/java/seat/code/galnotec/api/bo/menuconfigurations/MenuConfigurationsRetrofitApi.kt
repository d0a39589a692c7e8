/*
 * Runs the Retrofit service request synchronously on the caller's thread and returns the parsed
 * body as the menu configuration model. Network and JSON shape failures are turned into
 * AppException values for callers.
 */
package seat.code.galnotec.api.bo.menuconfigurations

import app.error.AppException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.bo.menuconfigurations.model.MainMenuConfigurationApiModel

class MenuConfigurationsRetrofitApi(
    private val service: MenuConfigurationsRetrofitService
) : MenuConfigurationsApi {

    override fun getMenuConfigurations(): MainMenuConfigurationApiModel {
        return try {
            // execute() blocks until the response arrives.
            service.getMenuConfigurations().execute().body()!!
        } catch (exception: IOException) {
            // Network failures are rethrown with a fixed "500" code and are not reported.
            throw AppException("500")
        } catch (exception: JsonDataException) {
            // Only JSON shape mismatches are sent to the exception reporter before being rethrown.
            reportException(exception, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, exception.message.orEmpty())
        }
    }
}
