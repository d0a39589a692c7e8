/*
 * Fixes NotifierSource as the generic argument, keeping it readable through superType.
 */
package di

import org.kodein.type.TypeReference
import app.repository.NotifierSource

class NotifierSourceTypeReference : TypeReference<NotifierSource>()
