/*
 * Subclassing captures ProfileUseCase, so superType reports that type for lookups.
 */
package app.bindings

import app.profile5.ProfileUseCase
import org.kodein.type.TypeReference

internal class ContextOnlyTypeToken : TypeReference<ProfileUseCase>()
