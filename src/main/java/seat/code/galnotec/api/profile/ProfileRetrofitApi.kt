/*
 * Adapts ProfileRetrofitService to ProfileApi by running each call synchronously and turning
 * failures into AppException. An IOException becomes the code "500". A Moshi JsonDataException is
 * first sent to reportException with exceptionReporter, then rethrown as UNPROCESSABLE_ENTITY with
 * the parser message. Only get reads a response body.
 */
package seat.code.galnotec.api.profile

import com.squareup.moshi.JsonDataException

import java.io.File
import java.io.IOException

import app.error.AppException

import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.extensions.toFilePart
import seat.code.galnotec.api.profile.model.CreateProfileApiModel
import seat.code.galnotec.api.profile.model.ProfileApiModel
import seat.code.galnotec.api.profile.model.UpdateProfileApiModel
import seat.code.galnotec.api.reportException

class ProfileRetrofitApi(private val service: ProfileRetrofitService) : ProfileApi {
    /**
     * execute() blocks the calling thread until the response arrives or fails.
     */
    override fun get(): ProfileApiModel {
        try {

            // Retrofit's body() is null for a non-success status or an empty body, and that null
            // is turned into the code "500".
            return service.get().execute().body() ?: throw AppException("500")
        } catch (e: IOException) {
            throw AppException(
                "500"
            )
        } catch (e: JsonDataException) {
            // Reporting happens before the rethrow, so the original stack trace reaches the
            // reporter and not only the message.
            reportException(e, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                e.message.orEmpty()
            )
        }
    }

    override fun post(profile: CreateProfileApiModel) {
        try {
            // The Response is not read here, so only exceptions from the transport or the
            // converter come out as AppException.
            service.post(profile).execute()
        } catch (e: IOException) {
            throw AppException(
                "500"
            )
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                e.message.orEmpty()
            )
        }
    }

    override fun update(profile: UpdateProfileApiModel) {
        try {
            service.update(profile).execute()
        } catch (e: IOException) {
            throw AppException(
                "500"
            )
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                e.message.orEmpty()
            )
        }
    }

    override fun patchDocument(documentId: String, file: File) {
        try {
            // The extension builds the multipart part from the file and documentId. patchDocument
            // and postDocument differ only in the HTTP method of the service call.
            service.patchDocument(file.toFilePart(documentId)).execute()
        } catch (e: IOException) {
            throw AppException(
                "500"
            )
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                e.message.orEmpty()
            )
        }
    }

    override fun postDocument(documentId: String, file: File) {
        try {
            service.postDocument(file.toFilePart(documentId)).execute()
        } catch (e: IOException) {
            throw AppException(
                "500"
            )
        } catch (e: JsonDataException) {
            reportException(e, exceptionReporter)
            throw AppException(
                ErrorCodes.UNPROCESSABLE_ENTITY,
                e.message.orEmpty()
            )
        }
    }
}
