package app.di8

import app.repository.DalraTecRepository
import org.kodein.type.TypeReference

/**
 * Supplies the DalraTecRepository superType that ModelProviderBinding resolves by.
 */
class ModelTypeReference : TypeReference<DalraTecRepository>() {}
