/*
 * Captures FirebaseTokenSource at runtime; serviceCompositeBinding reads its superType to look it
 * up.
 */
package app.bindings

import app.push.devices.FirebaseTokenSource
import org.kodein.type.TypeReference

class FirebaseTokenSourceTypeToken : TypeReference<FirebaseTokenSource>()
