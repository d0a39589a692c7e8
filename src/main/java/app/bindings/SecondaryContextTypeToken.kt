/*
 * Subclassing captures FirebaseTokenSource, so superType reports that type for lookups.
 */
package app.bindings

import app.push.devices.FirebaseTokenSource
import org.kodein.type.TypeReference

internal class SecondaryContextTypeToken : TypeReference<FirebaseTokenSource>()
