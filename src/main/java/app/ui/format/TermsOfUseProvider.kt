/*
 * Chooses a terms-of-use string by the current session's service type and looks it up by resource
 * name. Other services get an empty string.
 */
package app.ui.format

import android.content.Context
import app.model.isAlvaLinService
import app.model.isSharingService
import app.ui.util.getStringByName
import auth.usecase.ObserveSessionUseCase

class TermsOfUseProvider(
    private val context: Context,
    private val userServiceStreamUseCase: ObserveSessionUseCase,
    private val getStringOrEmptyPlaceholder: (String) -> String = { resName ->
        context.getStringByName(resName = resName, onInvalidId = { return@getStringByName "" }) {
            ""
        }
    }
) {

    fun termsOfUseText(): String {
        // The session's current value is read only once per call.
        val userService = userServiceStreamUseCase.observeSession().value
        return when {
            userService.isSharingService() -> {
                getStringOrEmptyPlaceholder("order_summary_pass_terms_of_use_sharing")
            }
            userService.isAlvaLinService() -> {
                getStringOrEmptyPlaceholder("order_summary_pass_terms_of_use_alvalin")
            }
            else -> ""
        }
    }
}
