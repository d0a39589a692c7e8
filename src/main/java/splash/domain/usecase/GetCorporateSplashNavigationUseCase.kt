/*
 * Maps the timed user-state lookup to a splash destination, reducing a failure to an Outcome and a
 * found auth state to a route factory.
 */
package splash.domain.usecase

import result.Result2
import app.deeplink.CreateProfileRoutes
import app.deeplink.documentsFactory
import app.deeplink.mainFactory
import app.model.AuthState
import app.state3.Outcome
import app.screen2.Layout2
import deeplink.DeepLinkRequest

class GetCorporateSplashNavigationUseCase(
    private val getUserStateWithTimeOutUseCase: GetUserStateWithTimeOutUseCase
) : SplashNavigationUseCase {
    override suspend fun getNavigation(
        timeout: Long
    ): Result2<Outcome, (String) -> DeepLinkRequest> =
        getUserStateWithTimeOutUseCase.getUserStateWithTimeOut(timeout).mapError {
            // Only a ListLayout failure counts as Outcome.Success; the timeout's Carousel and any
            // other layout become Failure.
            when (it) {
                is Layout2.ListLayout -> Outcome.Success
                else -> Outcome.Failure
            }
        }.mapSuccess {
            // Lists states without else, so a new AuthState fails to compile here.
            when (it) {
                AuthState.Cancelled, AuthState.Success, AuthState.Failure, AuthState.Empty -> mainFactory
                AuthState.Loading -> CreateProfileRoutes.route
                AuthState.Idle -> documentsFactory
            }
        }
}
