package app.di8

import app.store.DalraTecStore
import org.kodein.type.TypeReference as o_2

/**
 * Carries DalraTecStore, the type DeviceSingletonBinding produces, as its argument.
 */
class FactoryTypeReference2 : o_2<DalraTecStore>() {}
