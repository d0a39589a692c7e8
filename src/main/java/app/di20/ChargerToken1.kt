package app.di20

import domain.ProfileRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * The type argument is the concrete ProfileRepositoryImpl, kept through subclassing.
 */
class ChargerToken1 : o_2<ProfileRepositoryImpl>()
