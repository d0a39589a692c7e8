/*
 * Captures PoisApi, the type PoisRepositoryBinding resolves, as a generic argument readable
 * through superType.
 */
package di

import org.kodein.type.TypeReference
import seat.code.galnotec.api.pois.PoisApi

class PoisApiTypeReference : TypeReference<PoisApi>()
