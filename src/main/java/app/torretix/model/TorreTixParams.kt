package app.torretix.model

data class TorreTixParams(
    val title: String,
    val description: String,
    val bookingId: String?
) {
    /**
     * Labels the output CreateTorreTixParams, not the class name.
     */
    override fun toString(): String {
        return "CreateTorreTixParams(title=$title, description=$description, bookingId=$bookingId)"
    }
}
