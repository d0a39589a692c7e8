package app.telematics

/** The car commands that the trip sheet sends through the key SDK's client. */
enum class CommandType {
    LOCK,
    UNLOCK,
}
