/*
 * Subclassing TypeReference keeps BarrierFreeStore readable at runtime through superType.
 */
package app.di8

import app.store.BarrierFreeStore
import org.kodein.type.TypeReference

class TokenK0: TypeReference<BarrierFreeStore>()
