package seat.code.galnotec.api.sso.model

import com.squareup.moshi.Json as e_2

enum class SSOTypeApiModel {
    @e_2(name = "CUPRA_ID") CUPRA_ID,
    @e_2(name = "COGNITO") COGNITO,
    @e_2(name = "GOOGLE") GOOGLE,

    /**
     * UNKNOWN is the only unannotated constant; it is the registration default.
     */
    UNKNOWN
}
