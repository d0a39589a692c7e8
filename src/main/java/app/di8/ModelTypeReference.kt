package app.di8

import app.repository.DalraTecRepository
import mh.o_2

/**
 * Supplies the DalraTecRepository superType that ModelProviderBinding resolves by.
 */
class ModelTypeReference : o_2<DalraTecRepository>() {}
