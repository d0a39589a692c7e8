package di

import org.kodein.type.TypeReference
import app.repository.BarrierFreeDalraTecRepository

/**
 * The subclass fixes BarrierFreeDalraTecRepository as a generic argument readable
 * through superType.
 */
class BarrierFreeDalraTecRepositoryTypeReference : TypeReference<BarrierFreeDalraTecRepository>()
