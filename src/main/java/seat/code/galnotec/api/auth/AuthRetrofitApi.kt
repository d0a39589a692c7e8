/*
 * Turns the Retrofit calls of AuthRetrofitService into blocking methods that return a parsed body
 * or throw AppException. Every method builds the Call, runs it with execute() on the calling
 * thread, then maps failures: I/O failures become AppException with code 500, and Moshi's
 * JsonDataException is reported through the shared exceptionReporter, then rethrown as an
 * unprocessable-entity AppException with the parser message. Because execute() blocks, callers
 * need a thread that may wait on the network.
 */
package seat.code.galnotec.api.auth

import com.squareup.moshi.JsonDataException
import app.error.AppException
import java.io.IOException
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.exceptionReporter
import seat.code.galnotec.api.reportException
import seat.code.galnotec.api.auth.model.AuthServiceApiModel
import seat.code.galnotec.api.auth.model.ForgottenPasswordApiModel
import seat.code.galnotec.api.auth.model.ForgottenPasswordConfirmationApiModel
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignInResponseApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationCodeApiModel
import seat.code.galnotec.api.projectconfiguration.model.SSOMobileConfigurationsApiModel

/**
 * Delegates every call to the injected service and keeps no other state.
 */
class AuthRetrofitApi(private val service: AuthRetrofitService) : AuthApi {

    //region Sign in

    override fun signIn(data: SignInApiModel): SignInResponseApiModel {
        try {
            // The !! turns a null body into a NullPointerException that neither catch clause
            // handles; Retrofit leaves body() null for non-2xx responses, so a rejected sign-in
            // surfaces that way rather than as AppException.
            return service.signIn(data).execute().body()!!
        } catch (ex: IOException) {
            // IOException covers connection, timeout and read failures; the cause is dropped and
            // only the code 500 is kept.
            throw AppException("500")
        } catch (ex: JsonDataException) {
            // Reporting comes before the rethrow so the parse failure is recorded even though
            // callers only see the wrapped AppException.
            ex.reportException(exceptionReporter)
            // Exception.message is nullable, so an empty string is passed when Moshi gives none.
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Sign out

    override fun signOut(data: SignOutApiModel) {
        try {
            // The Response from execute() is not inspected, so a non-2xx reply returns normally;
            // only exceptions thrown by the call itself reach the catch clauses.
            service.signOut(data).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Sign up

    override fun confirmSignUp(data: SignUpConfirmationApiModel) {
        try {
            service.confirmSignUp(data).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Sign up confirmation code

    override fun sendSignUpConfirmationCode(data: SignUpConfirmationCodeApiModel) {
        try {
            service.sendSignUpConfirmationCode(data).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Password recovery

    override fun confirmRecoverPassword(data: ForgottenPasswordConfirmationApiModel) {
        try {
            service.confirmRecoverPassword(data).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    override fun recoverPassword(data: ForgottenPasswordApiModel) {
        try {
            service.recoverPassword(data).execute()
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Auth services

    override fun getAuthServices(): List<AuthServiceApiModel> {
        try {
            // Unlike signIn, a null body is turned into AppException("500") explicitly, so a reply
            // without a body looks the same to callers as a network failure.
            return service.getAuthServices().execute().body() ?: throw AppException("500")
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion

    //region Configurations

    override fun getSSOMobileConfigurations(): SSOMobileConfigurationsApiModel {
        try {
            // Same null-body handling as getAuthServices: a missing configuration becomes
            // AppException("500").
            return service.getSSOMobileConfigurations().execute().body() ?: throw AppException("500")
        } catch (ex: IOException) {
            throw AppException("500")
        } catch (ex: JsonDataException) {
            ex.reportException(exceptionReporter)
            throw AppException(ErrorCodes.UNPROCESSABLE_ENTITY, ex.message ?: "")
        }
    }

    //endregion
}
