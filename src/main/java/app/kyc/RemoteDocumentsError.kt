package app.kyc

/** The project's remote documents could not be read. */
object RemoteDocumentsError
