/*
 * Maps each DocumentRequestType to the DocumentFlowType of the same name; because the when is an
 * expression with no else branch, a new request type will not compile until it is mapped here.
 */
package app.document3

import app.document2.DocumentFlowType
import document.DocumentRequestType

internal fun DocumentRequestType.toDocumentStep(): DocumentFlowType =
    when (this) {
        DocumentRequestType.ADD_SERVICE_DOCUMENTS -> DocumentFlowType.ADD_SERVICE_DOCUMENTS
        DocumentRequestType.REGISTRATION -> DocumentFlowType.REGISTRATION
        DocumentRequestType.REPLACE_DOCUMENTS -> DocumentFlowType.REPLACE_DOCUMENTS
        DocumentRequestType.REUPLOAD_DOCUMENTS -> DocumentFlowType.REUPLOAD_DOCUMENTS
    }
