/*
 * Names the four reasons a document flow can run for.
 */
package app.kyc

enum class DocumentFlowReason {
    ADD_SERVICE_DOCUMENTS,
    REGISTRATION,
    REPLACE_DOCUMENTS,
    REUPLOAD_DOCUMENTS;
}
