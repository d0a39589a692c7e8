/*
 * Sends a locale through the Retrofit service and turns transport and JSON failures into
 * AppException. setLanguagePreference wraps the locale in a JSON:API model, runs the call
 * synchronously, and ignores the response body.
 */
package seat.code.galnotec.api.languagepreference

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.languagepreference.model.LanguagePreferenceApiModel
import seat.code.galnotec.api.reportException
import java.io.IOException

internal class LanguagePreferenceRetrofitApi(private val service: LanguagePreferenceRetrofitService) :
    LanguagePreferenceApi {

    override fun setLanguagePreference(locale: String) {
        try {
            val apiModel = LanguagePreferenceApiModel.create(
                locale
            )
            // execute() blocks the calling thread. The returned Response is not inspected, so a
            // non-success HTTP status raises nothing here.
            service.setLanguagePreference(apiModel).execute()
        } catch (e: IOException) {
            // Network or I/O failures surface as AppException with code "500".
            throw AppException("500")
        } catch (e: JsonDataException) {
            // Malformed JSON is reported before being rethrown as an unprocessable-entity
            // AppException. A null message becomes an empty string.
            reportException(e, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, e.message ?: "")
        }
    }
}
