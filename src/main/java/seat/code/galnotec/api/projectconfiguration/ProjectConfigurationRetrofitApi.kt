/*
 * Implements ProjectConfigurationApi over the Retrofit service by running each call synchronously
 * on the calling thread and turning failures into AppException.
 */
package seat.code.galnotec.api.projectconfiguration

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.projectconfiguration.model.CustomerRequirementsConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel
import seat.code.galnotec.api.reportException

internal class ProjectConfigurationRetrofitApi(private val service: ProjectConfigurationRetrofitService) :
    ProjectConfigurationApi {

    override fun getCustomerRequirementsConfiguration(): CustomerRequirementsConfigurationApiModel {
        try {
            // execute() does not throw on an HTTP error status, so a non-2xx response gives a null
            // body and also ends in AppException("500").
            return service.getCustomerRequirementsConfiguration().execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            // Network failures map to code "500" and, unlike parse errors, are not reported.
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Malformed JSON is reported through exceptionReporter before it is rethrown with the
            // unprocessable-entity code and the parser message, or an empty message if there is
            // none.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }

    override fun getProjectConfiguration(): ProjectConfigurationApiModel {
        try {
            // Same error mapping as above, for the mobile configuration endpoint.
            return service.getProjectConfigurations().execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException("500")
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
