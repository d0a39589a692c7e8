package app.di20

import app.data.repository.AuthServicesRepository
import org.kodein.type.TypeReference as o_2

/**
 * The AuthServicesRepository type argument is kept by declaring this subclass.
 */
class ProfileToken0 : o_2<AuthServicesRepository>()
