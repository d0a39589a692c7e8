package appupdate

/**
 * Suffixes are stripped in order, so "a.b.uat.debug" gives "a.b" but "a.b.debug.uat" gives
 * "a.b.debug".
 */
public data class MandatoryAppUpdateUiState(private val appPackageName: String) {

    // Package name without the ".debug" and ".uat" build suffixes.
    public val basePackageName: String =
        appPackageName.removeSuffix(".debug").removeSuffix(".uat")

    public companion object Factory {
        public fun create(appPackageName: String): MandatoryAppUpdateUiState {
            return MandatoryAppUpdateUiState(appPackageName)
        }
    }
}
