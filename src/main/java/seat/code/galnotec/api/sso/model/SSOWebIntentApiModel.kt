/*
 * Wraps an Android Intent in a data class so it travels as one value.
 */
package seat.code.galnotec.api.sso.model

import android.content.Intent

data class SSOWebIntentApiModel(
    val intent: Intent
)
