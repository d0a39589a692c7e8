package mainservice

/**
 * The containers of the main service screen that its child fragments are added to.
 */
object ContainerIds {
    val menu: Int = R.id.menu_container
    val service: Int = R.id.service_container
}
