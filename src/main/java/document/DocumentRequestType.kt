/*
 * Lists the four kinds of document request that callers can tell apart.
 */
package document

enum class DocumentRequestType {
    ADD_SERVICE_DOCUMENTS,
    REGISTRATION,
    REPLACE_DOCUMENTS,
    REUPLOAD_DOCUMENTS
}
