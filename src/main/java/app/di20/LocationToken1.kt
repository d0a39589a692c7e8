package app.di20

import data.ProfileDataRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Captures ProfileDataRepositoryImpl, the type that ProfileProvider2 returns.
 */
class LocationToken1 : o_2<ProfileDataRepositoryImpl>()
