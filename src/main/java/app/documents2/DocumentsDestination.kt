/*
 * Navigation destinations for the documents flow; only a start destination exists.
 */
package app.documents2

sealed class DocumentsDestination {
    object DocumentsDestinationStart : DocumentsDestination()
}
