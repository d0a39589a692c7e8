package keyless.command

class SignaturePayload(data: ByteArray) {
    val signature: ByteArray

    init {
        // one type byte, a two-byte header, then 32 bytes of payload
        require(data.size == 35)
        // A wrong size, type byte or header throws IllegalArgumentException.
        require(data[0].toInt() == 1)
        require(data.sliceArray(1 until 3).contentEquals(HEADER))

        // The signature is bytes 3 through 34.
        signature = data.sliceArray(3 until 35)
    }

    companion object {
        private val HEADER = byteArrayOf(1, 0)
    }
}
