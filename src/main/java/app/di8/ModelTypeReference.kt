package app.di8

import app.repository.DalraTecRepository
import org.kodein.type.TypeReference as o_2

/**
 * Supplies the DalraTecRepository superType that ModelProviderBinding resolves by.
 */
class ModelTypeReference : o_2<DalraTecRepository>() {}
