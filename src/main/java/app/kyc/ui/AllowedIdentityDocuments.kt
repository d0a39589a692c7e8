package app.kyc.ui

import kyc3.DocumentType2

/** The identity document types that the identity type sheet offers, in their order. */
data class AllowedIdentityDocuments(val documentTypes: List<DocumentType2>)
