package appupdate

/**
 * One-off actions that the mandatory app update screen carries out.
 */
sealed interface MandatoryAppUpdateEffect {
    /** Opens the app's store page at [url]. */
    data class OpenStore(val url: String) : MandatoryAppUpdateEffect
}
