/*
 * Looks up the URL of a legal document in the remote project configuration's main menu, matching
 * the document type to a menu item type.
 */
package remoteconfig

import app.projectconfig.domain.LegalDocument
import app.projectconfig.domain.MainMenuItemType
import app.projectconfig.domain.Outcome
import result.Result2 as Result
import result.Result2.Failure
import result.Result2.Success

class GetLegalUrlUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase
) {

    fun getLegalUrl(type: LegalDocument): Result<Outcome, String> {
        // Each document type also picks the Outcome returned as the failure value when the
        // configuration can't be loaded, e.g. PRIVACY_POLICY fails with Outcome.Accepted.
        val (menuType, outcome) = when (type) {
            LegalDocument.TERMS_AND_CONDITIONS -> MainMenuItemType.TERMS_AND_CONDITIONS to Outcome.Rejected
            LegalDocument.PRIVACY_POLICY -> MainMenuItemType.PRIVACY_POLICY to Outcome.Accepted
        }
        return when (val result = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
            is Failure -> Failure(outcome)
            is Success -> {
                // A missing menu item or URL yields an empty URL
                val item = result.value.mainMenu.firstOrNull { it.getMenuItemType() == menuType }
                Success(value = item?.url.orEmpty())
            }
        }
    }
}
