/*
 * Fixes StatusUpdates as the generic argument, so superType can rebuild its type token.
 */
package di

import org.kodein.type.TypeReference
import app.repository.StatusUpdates

class StatusUpdatesTypeReference : TypeReference<StatusUpdates>()
