package app.di20

import data.UserDataRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Subclassed so UserDataRepositoryImpl stays readable from the generic superclass.
 */
class ProfileToken1 : o_2<UserDataRepositoryImpl>()
