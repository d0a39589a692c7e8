package keyless.command

/**
 * One request for the keyless device: the encoded operations and the token that authorises them.
 */
class ClientMessage(
    val deviceCommandMessage: ByteArray,
    val keylessTokenInfo: KeylessTokenInfo
)
