/*
 * Implements the SSO repository by delegating to a data source, converting each response with
 * toResult2 and running those calls on an injectable dispatcher that defaults to IO. The chosen
 * configuration is kept only in an in-memory field. It is also saved as a used SSO entry through
 * session storage. Token requests store the ID token before returning the mapped session.
 */
package app.sso

import result.Result2
import result.toResult2
import app.model.Session
import app.model.SsoType
import app.offline.SessionStorage
import app.screen2.Theme2
import app.sso.mapper.toDomain
import app.model.SignOutData as AuthorizationRequestIntent
import app.sso2.SSOAuthorizationResponse as SsoAuthorizationResponse
import sso.SsoConfigurations as SsoConfiguration
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import app.sso2.SSORegisterUser as SsoRegisterUser
import app.sso2.SsoState
import app.sso2.SsoStep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import seat.code.galnotec.storage.model.UsedSSOStorage
import sso.datasource.SsoDataSource

class SsoRepositoryImpl(
    private val dataSource: SsoDataSource,
    private val sessionPreferences: SessionStorage,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SsoRepository {


    /**
     * Null until setSelectedSSOConfiguration is first called, and getSelectedConfiguration returns
     * it as it is.
     */
    private var selectedConfiguration: SsoMobileConfiguration? = null
    override suspend fun requestTokens(ssoAuthorizationResponse: SsoAuthorizationResponse): Result2<Theme2, Session> =
        withContext(ioDispatcher) {
            // A failure is returned unchanged, so no ID token is stored in that case.
            when (val result = dataSource.requestTokens(ssoAuthorizationResponse).toResult2()) {
                is Result2.Success -> {
                    // Store the token from the raw response before mapping it to the domain session
                    sessionPreferences.setIdToken(result.value.idToken)
                    Result2.Success(result.value.toDomain())
                }
                is Result2.Failure -> result
            }
        }

    override suspend fun getSelectedConfiguration(): SsoMobileConfiguration? =
        selectedConfiguration

    override suspend fun getSSOConfiguration(): Result2<SsoState, SsoConfiguration> =
        withContext(ioDispatcher) {
            dataSource.getSsoConfigurations().toResult2()
        }

    override suspend fun setSelectedSSOConfiguration(ssoMobileConfiguration: SsoMobileConfiguration) =
        withContext(ioDispatcher) {
            // Assign before persisting, because persistUsedSsoStorage saves nothing while
            // selectedConfiguration is null.
            selectedConfiguration = ssoMobileConfiguration
            persistUsedSsoStorage(ssoMobileConfiguration)
        }

    override suspend fun getAuthorizationRequestIntent(ssoMobileConfiguration: SsoMobileConfiguration):
            Result2<Theme2, AuthorizationRequestIntent> = withContext(ioDispatcher) {
        dataSource.getAuthorizationRequestIntent(
            ssoMobileConfiguration
        ).toResult2()
    }

    override suspend fun registerUser(registerSSOUser: SsoRegisterUser): Result2<SsoStep, Unit> =
        withContext(ioDispatcher){
            dataSource.registerUser(registerSSOUser).toResult2()
        }

    private fun persistUsedSsoStorage(ssoMobileConfiguration: SsoMobileConfiguration) {
        // Every SsoType except UNKNOWN can be saved, so a configuration of type UNKNOWN is never
        // persisted.
        val types = SsoType.values().toMutableSet().apply { this.remove(SsoType.UNKNOWN) }
        // When called from setSelectedSSOConfiguration, the null check always passes, because the
        // field has just been set.
        if (types.toList().contains(ssoMobileConfiguration.type) && selectedConfiguration != null) {
            // Saves the name strings of the configuration's name and type, not the objects
            // themselves.
            sessionPreferences.saveUsedSso(
                UsedSSOStorage(
                    name = ssoMobileConfiguration.name.name,
                    type = ssoMobileConfiguration.type.name
                )
            )
        }
    }


}
