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
import mh.r_2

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
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ProfileTypeTokenA().superType) as JVMTypeToken<SessionManager>, SessionManager::class.java), null),
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ProfileTypeTokenB().superType) as JVMTypeToken<ProfileRepository>, ProfileRepository::class.java), null),
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ProfileTypeTokenC().superType) as JVMTypeToken<UserProvider>, UserProvider::class.java), null),
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ProfileTypeTokenD().superType) as JVMTypeToken<AuthStatusCheck>, AuthStatusCheck::class.java), null),
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(ProfileTypeTokenE().superType) as JVMTypeToken<GetRemoteProjectConfigurationUseCase>, GetRemoteProjectConfigurationUseCase::class.java), null),
            b.b().E(org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(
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
