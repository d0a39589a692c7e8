package di

import org.kodein.type.TypeReference
import app.repository.DalraTecRepository

/**
 * GetVehicleListUseCaseBinding uses this to resolve its DalraTecRepository dependency.
 */
class DalraTecRepositoryTypeReference : TypeReference<DalraTecRepository>()
