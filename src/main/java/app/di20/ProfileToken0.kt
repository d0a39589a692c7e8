package app.di20

import app.data.repository.AuthServicesRepository
import mh.o_2

/**
 * The AuthServicesRepository type argument is kept by declaring this subclass.
 */
class ProfileToken0 : o_2<AuthServicesRepository>()
