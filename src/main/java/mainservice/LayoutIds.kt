package mainservice

/**
 * The layout of the main service screen.
 */
object LayoutIds {
    val mainService: Int = R.layout.main_service
}
