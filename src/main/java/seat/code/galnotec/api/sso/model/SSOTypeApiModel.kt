/*
 * Lists identity providers, each mapped by Moshi to the JSON string in its @Json annotation.
 */
package seat.code.galnotec.api.sso.model

import com.squareup.moshi.Json

enum class SSOTypeApiModel {
    @Json(name = "CUPRA_ID") CUPRA_ID,
    @Json(name = "COGNITO") COGNITO,
    @Json(name = "GOOGLE") GOOGLE,

    UNKNOWN
}
