package keyless.command

interface KeylessTokenDecoder {
    fun decode(keylessToken: String): KeylessTokenInfo
}
