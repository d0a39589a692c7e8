package belbezo

/** The bike lock partner credentials (the SHARING_OS_* keys). */
data class BelbeZoKeys(val clientId: String, val secret: String)
