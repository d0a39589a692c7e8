/*
 * Implements AnonymousTokensApi over the Retrofit service, with the tenant id fixed when the
 * object is built. Network and JSON errors are mapped the same way as execute in RetrofitApi. The
 * token lookup narrows the returned list to its first element, or throws NotFoundError when the
 * list is empty.
 */
package seat.code.galnotec.api.anonymoustokens

import app.config.requireConfiguration
import app.error.AppException
import app.error.NotFoundError
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.anonymoustokens.model.AnonymousTokenApiModel
import seat.code.galnotec.api.anonymoustokens.model.ProjectCodeApiModel
import java.io.IOException

class AnonymousTokensRetrofitApi(
        private val service: AnonymousTokensRetrofitService,
        private val tenantId: String = requireConfiguration().tenantId()
): AnonymousTokensApi {

    companion object {
        private const val PROJECT_CODE_NOT_FOUND_CODE = ""
        private const val PROJECT_CODE_NOT_FOUND_MESSAGE = "Project code not found:"
    }

    /**
     * run holds the error mapping, and let then turns the raw list into a single token.
     */
    override fun getAnonymousTokenBy(projectCode: String): AnonymousTokenApiModel = run {
        try {
            service.getAnonymousTokens(tenantId, projectCode).execute().body()!!
        } catch (error: IOException) {

            throw AppException("500")

        } catch (error: JsonDataException) {

            reportException(error, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, error.message.orEmpty())
        }
    }.let { anonymousTokens ->

        with(anonymousTokens) {

            // With code "ABC" and no match, the message is "Project code not found:ABC". With
            // several matches, only the first in server order is kept.
            if (isEmpty()) throw NotFoundError(
                    code = PROJECT_CODE_NOT_FOUND_CODE,
                    message = "$PROJECT_CODE_NOT_FOUND_MESSAGE$projectCode"
            ) else first()
        }
    }

    override fun getProjectCodes(): List<ProjectCodeApiModel> = run {

        try {
            // The same tenant id is sent here as a header, while the token lookup sends it as a
            // query filter.
            service.getProjectCodes(tenantId).execute().body()!!
        } catch (error: IOException) {

            throw AppException("500")

        } catch (error: JsonDataException) {

            reportException(error, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, error.message.orEmpty())
        }
    }
}
