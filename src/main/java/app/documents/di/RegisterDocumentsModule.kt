package app.documents.di

import app.di.main.documentsModule
import org.kodein.di.DI

/** The register-documents screen's bindings: they stand in the documents module. */
fun registerDocumentsModule(): DI.Module = documentsModule
