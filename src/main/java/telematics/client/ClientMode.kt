package telematics.client

/**
 * Defines the client mode.
 */
sealed class ClientMode {
    /**
     * Each variant is a singleton, so a when over ClientMode listing all eight needs no else
     * branch.
     */
    object VariantA : ClientMode()
    object VariantB : ClientMode()
    object VariantC : ClientMode()
    object VariantD : ClientMode()
    object VariantE : ClientMode()
    object VariantF : ClientMode()
    object VariantG : ClientMode()
    object VariantH : ClientMode()
}
