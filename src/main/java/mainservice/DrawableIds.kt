package mainservice

/**
 * The end icon of the service selector when no service is available.
 */
object DrawableIds {
    val chevron: Int = R.drawable.chevron
}
