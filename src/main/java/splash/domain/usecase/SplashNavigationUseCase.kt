/*
 * Picks splash navigation within a timeout, yielding an Outcome failure or a
 * String-to-DeepLinkRequest factory.
 */
package splash.domain.usecase

import result.Result2
import app.state3.Outcome
import deeplink.DeepLinkRequest

interface SplashNavigationUseCase {
    suspend fun getNavigation(
        timeout: Long
    ): Result2<Outcome, (String) -> DeepLinkRequest>
}
