package app.di20

import domain.UserRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * The type argument is the concrete UserRepositoryImpl, not an interface type.
 */
class HolderToken1 : o_2<UserRepositoryImpl>()
