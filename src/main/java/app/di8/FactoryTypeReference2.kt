package app.di8

import app.store.DalraTecStore
import org.kodein.type.TypeReference

/**
 * Carries DalraTecStore, the type DeviceSingletonBinding produces, as its argument.
 */
class FactoryTypeReference2 : TypeReference<DalraTecStore>() {}
