/*
 * Closed set of two singleton actions, primary and secondary, with no payload.
 */
package app.document2

sealed class DocumentAction {
    object PrimaryAction : DocumentAction()
    object SecondaryAction : DocumentAction()
}
