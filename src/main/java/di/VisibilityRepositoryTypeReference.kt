/*
 * Fixes VisibilityRepository as a generic argument that superType can read at runtime.
 */
package di

import org.kodein.type.TypeReference
import app.repository.VisibilityRepository

class VisibilityRepositoryTypeReference : TypeReference<VisibilityRepository>()
