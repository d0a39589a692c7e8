package com.welnolin.idcheckio.sdk.service.activation

/** Thrown when a licence token cannot be decoded, decrypted or read. */
class TokenParsingFailed(message: String?) : Exception(message)
