/*
 * Maps each document request type to the document flow reason of the same name, one to one.
 */
package registration.document

import app.kyc.DocumentFlowReason
import document.DocumentRequestType

/**
 * With no else branch, this when must stay exhaustive, so any new DocumentRequestType value fails
 * compilation until it is mapped here.
 */
fun DocumentRequestType.toDocumentType(): DocumentFlowReason = when (this) {
    DocumentRequestType.ADD_SERVICE_DOCUMENTS -> DocumentFlowReason.ADD_SERVICE_DOCUMENTS
    DocumentRequestType.REGISTRATION -> DocumentFlowReason.REGISTRATION
    DocumentRequestType.REPLACE_DOCUMENTS -> DocumentFlowReason.REPLACE_DOCUMENTS
    DocumentRequestType.REUPLOAD_DOCUMENTS -> DocumentFlowReason.REUPLOAD_DOCUMENTS
}
