package app.notification3

/**
 * The text views of the push notification layouts.
 */
object ViewIds {
    val title: Int = R.id.title
    val body: Int = R.id.body
    val titleText: Int = R.id.titleText
    val messageText: Int = R.id.messageText
    val TITLE: Int = R.id.title
    val SUBTITLE: Int = R.id.body
}
