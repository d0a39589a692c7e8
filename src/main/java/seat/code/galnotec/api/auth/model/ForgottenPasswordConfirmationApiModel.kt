package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "confirm-forgotten-password")
data class ForgottenPasswordConfirmationApiModel(
        @e_2(name = "email") val email: String = "",
        @e_2(name = "confirmationCode") val confirmationCode: String = "",
        @e_2(name = "password") val password: String = ""
) : p_2() {
    /**
     * The id is always "me", copies included, since init runs again; equals ignores it.
     */
    init {
        setId(ID)
    }

    companion object {
        private const val ID = "me"
    }
}
