package app.di8

import app.repository.DalraTecRepository
import org.kodein.type.TypeReference

/**
 * Carries DalraTecRepository as a runtime type through the inherited superType.
 */
class TokenP0: TypeReference<DalraTecRepository>()
