package app.requisite

import app.deeplink.mandatoryAppUpdateFactory

/**
 * Mandatory update requisite for the app.
 *
 * It uses the [app.domain.usecase.ForceUpdateStateUseCase] to determine if the app is required to update.
 */
class MandatoryUpdateRequisite(private val getMandatoryUpdateStateUseCase: app.domain.usecase.ForceUpdateStateUseCase) : app.requisite.Requisite {

    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid ->
            mandatoryAppUpdateFactory(cid)
        }

    /**
     * Reads the current state value once, without waiting. With no else branch, the compiler makes
     * this when cover every Selection case.
     */
    override suspend fun isAccomplished(): Boolean =
        when (getMandatoryUpdateStateUseCase.getForceUpdateState().value) {
            app.mobility.Selection.NoUpdate -> true
            app.mobility.Selection.Mandatory -> false
        }

    companion object
}
