package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "forgot-password")
data class ForgottenPasswordApiModel(@e_2(name = "email") val email: String = "") : p_2() {
    /**
     * Every instance gets the fixed id "me", whatever email it carries.
     */
    init {
        setId(ID)
    }

    companion object {
        private const val ID = "me"
    }
}
