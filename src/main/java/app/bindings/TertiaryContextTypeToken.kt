/*
 * Subclassing captures ProfileStore, so superType reports that type for lookups.
 */
package app.bindings

import app.profile5.ProfileStore
import org.kodein.type.TypeReference

internal class TertiaryContextTypeToken : TypeReference<ProfileStore>()
