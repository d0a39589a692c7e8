/*
 * Keeps a DocumentsLocalConfigurationRepository in a private constructor property, and the class
 * declares no members.
 */
package documents.usecase

import app.documents.DocumentsLocalConfigurationRepository

public class DocumentsRepositoryHolder(private val repository: DocumentsLocalConfigurationRepository)
