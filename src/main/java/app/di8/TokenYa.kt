/*
 * TypeReference subclass capturing PoiRepository as its runtime superType.
 */
package app.di8

import app.repository.PoiRepository
import org.kodein.type.TypeReference

class TokenYa: TypeReference<PoiRepository>()
