/*
 * Its load only deletes temporal folders through the wrapped repository and suspends until that
 * finishes.
 */
package repository.proxy

import app.imagepicker.TemporalImagesRepository

class RepositoryProxy(private val repository: TemporalImagesRepository) {
  suspend fun load() = repository.deleteTemporalFolders()
}
