/*
 * Lifecycle events for the documents screen: first start and later resume.
 */
package app.documents2

sealed interface DocumentsEvent {
    object ScreenStarted : DocumentsEvent
    object ScreenResumed : DocumentsEvent
}
