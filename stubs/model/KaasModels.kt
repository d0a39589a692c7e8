// Stand-ins for the key SDK's session models (package model), with the members the telematics
// client reads.
package model

import com.solraria.kaas.core.VirtualKey

enum class Session { SUCCESSFUL }

enum class CommandStatus(val description: String) { SUCCESSFUL("The vehicle ran the command") }

class SessionRequestToken(val token: String)

class OpenSessionRequest(val token: String) {
    companion object {
        fun from(token: String) = OpenSessionRequest(token)
    }
}

class Connection(val isSuccessful: Boolean)

class VirtualKeyRequestBuilder(val keyId: String?)

fun VirtualKey.toRequest() = VirtualKeyRequestBuilder(keyId)

interface UserAuthenticationController
