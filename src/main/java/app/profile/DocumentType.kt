package app.profile

/**
 * The profile code names the document kinds DocumentType; they are the values of [DocumentType2].
 */
typealias DocumentType = DocumentType2
