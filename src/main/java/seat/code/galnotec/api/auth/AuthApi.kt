package seat.code.galnotec.api.auth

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
 * @see AuthRetrofitApi
 */
interface AuthApi {

    /** @see AuthRetrofitService.confirmRecoverPassword */
    fun confirmRecoverPassword(data: ForgottenPasswordConfirmationApiModel)

    /** @see AuthRetrofitService.confirmSignUp */
    fun confirmSignUp(data: SignUpConfirmationApiModel)

    /** @see AuthRetrofitService.getAuthServices */
    fun getAuthServices(): List<AuthServiceApiModel>

    /** @see AuthRetrofitService.getSSOMobileConfigurations */
    fun getSSOMobileConfigurations(): SSOMobileConfigurationsApiModel

    /** @see AuthRetrofitService.recoverPassword */
    fun recoverPassword(data: ForgottenPasswordApiModel)

    /** @see AuthRetrofitService.sendSignUpConfirmationCode */
    fun sendSignUpConfirmationCode(data: SignUpConfirmationCodeApiModel)

    /** @see AuthRetrofitService.signIn */
    fun signIn(data: SignInApiModel): SignInResponseApiModel

    /** @see AuthRetrofitService.signOut */
    fun signOut(data: SignOutApiModel)
}
