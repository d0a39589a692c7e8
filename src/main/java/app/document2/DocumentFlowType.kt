/*
 * Four constants naming document flows, usable as exhaustive when subjects.
 */
package app.document2

enum class DocumentFlowType {
    ADD_SERVICE_DOCUMENTS,
    REGISTRATION,
    REPLACE_DOCUMENTS,
    REUPLOAD_DOCUMENTS
}
