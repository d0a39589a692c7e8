package app.di20

import auth.usecase.ServiceSessionCoordinator

/**
 * Keys on ServiceSessionCoordinator; the type survives erasure through this subclass.
 */
class ServiceSessionCoordinatorToken : mh.o_2<ServiceSessionCoordinator>()
