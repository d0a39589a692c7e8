package seat.code.galnotec.api.auth.model

import Gc.e_2
import kg.g_2
import kg.p_2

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
