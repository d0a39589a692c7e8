package app.di20

import auth.usecase.AuthStatusCheck
import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import auth.usecase.GetUserStateUseCase
import remoteconfig.GetRemoteProjectConfigurationUseCase
import Ui.ProfileRepository
import Ui.SessionManager
import Ui.UserProvider
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Provider binding that resolves each dependency of [GetUserStateUseCase] from the container;
 * the last constructor parameter keeps its default.
 */
class ProfileServicesBinding : (d_2) -> GetUserStateUseCase {
    /**
     * Six lookups run left to right on each call, SessionManager first and
     * ExitsAnyRequestedKycProcessUseCase last. None are stored here.
     */
    override fun invoke(b: d_2): GetUserStateUseCase {
        // Arguments are positional, so each line must stay aligned with its matching constructor
        // parameter.
        return GetUserStateUseCase(
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenA().superType) as JVMTypeToken<SessionManager>, SessionManager::class.java), null),
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenB().superType) as JVMTypeToken<ProfileRepository>, ProfileRepository::class.java), null),
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenC().superType) as JVMTypeToken<UserProvider>, UserProvider::class.java), null),
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenD().superType) as JVMTypeToken<AuthStatusCheck>, AuthStatusCheck::class.java), null),
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileTypeTokenE().superType) as JVMTypeToken<GetRemoteProjectConfigurationUseCase>, GetRemoteProjectConfigurationUseCase::class.java), null),
            b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(
                ProfileTypeTokenF().superType) as JVMTypeToken<ExitsAnyRequestedKycProcessUseCase>, ExitsAnyRequestedKycProcessUseCase::class.java), null)
        )
    }

    companion object {
        /**
         * Holds no fields, so one shared instance serves every call.
         */
        val INSTANCE = ProfileServicesBinding()
    }
}
