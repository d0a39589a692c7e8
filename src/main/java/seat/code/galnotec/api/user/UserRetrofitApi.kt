/*
 * Implements UserApi on top of UserRetrofitService by calling execute(), so each method blocks the
 * calling thread until the HTTP exchange finishes. Every method uses the same error mapping: an
 * IOException from the network or from reading the body becomes AppException("500"). A Moshi
 * JsonDataException, raised when the reply does not match the expected model, is passed to
 * reportException and then rethrown as UNPROCESSABLE_ENTITY with its message, or with an empty
 * message if it has none. Methods that return Unit discard the response, and the others return its
 * deserialized body.
 */
package seat.code.galnotec.api.user

import app.error.AppException
import com.squareup.moshi.JsonDataException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.auth.model.LinkCardApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardActionApiModel
import seat.code.galnotec.api.auth.model.ObnoLorCardApiModel
import seat.code.galnotec.api.auth.model.SignUpApiModel
import seat.code.galnotec.api.auth.model.UserCardsApiModel
import seat.code.galnotec.api.profile.model.UserApiModel
import java.io.IOException

internal class UserRetrofitApi(private val service: UserRetrofitService) : UserApi {
    /**
     * Posts the sign-up payload to the /api/users collection path, while the other methods here
     * use paths under /me.
     */
    override fun signUp(data: SignUpApiModel) {
        try {
            service.signUp(data)
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Targets /api/users/me, so no user ID is passed.
     */
    override fun delete() {
        try {
            service.delete()
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun get(): UserApiModel {
        return try {
            service.get()
                .execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Posts to the scan path and returns the action model parsed from the reply.
     */
    override fun obnoLorCard(data: ObnoLorCardApiModel): ObnoLorCardActionApiModel {
        return try {
            service.obnoLorCard(data)
                .execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Sends actionId as a path segment of the scan URL. Nothing is returned, so the method
     * completes unless the call throws.
     */
    override fun checkRfidCardScanned(actionId: String) {
        try {
            service.checkRfidCardScanned(actionId)
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Links a card by POSTing to the same cards path that getCards reads and unlinkCard deletes.
     */
    override fun linkCard(data: LinkCardApiModel) {
        try {
            service.linkCard(data)
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Takes no card identifier, because the DELETE targets the whole cards path.
     */
    override fun unlinkCard() {
        try {
            service.unlinkCard()
                .execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    /**
     * Returns the UserCardsApiModel parsed from the GET on the cards path.
     */
    override fun getCards(): UserCardsApiModel {
        return try {
            service.getCards()
                .execute().body()!!
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            reportException(ex, exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }
}
