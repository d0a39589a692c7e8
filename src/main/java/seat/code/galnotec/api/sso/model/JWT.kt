/*
 * Reads the email and subject claims of a JWT: from splits the token on dots, Base64url-decodes
 * the second segment and parses it as JSON for the getters.
 */
package seat.code.galnotec.api.sso.model

import android.util.Base64
import org.json.JSONObject

class JWT
    private constructor(
        private val jwtObject: JSONObject,
    ) {
        // getString throws JSONException when the claim is absent or null.
        fun getEmail(): String = jwtObject.getString(KEY_EMAIL)

        fun getSubject(): String = jwtObject.getString(KEY_SUBJECT)

        companion object {
            private const val KEY_EMAIL = "email"
            private const val KEY_SUBJECT = "sub"

            fun from(token: String): JWT {
                // Trailing empty segments are dropped, so "a." gives one segment.
                val seg = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // A token with no dot is rejected here.
                if (seg.size <= 1) {
                    throw Throwable("ID token must have both header and claims section")
                }

                val decodedBytes = Base64.decode(seg[1], Base64.URL_SAFE)
                val dataString = String(decodedBytes, Charsets.UTF_8)
                return JWT(JSONObject(dataString))
            }
        }
    }
