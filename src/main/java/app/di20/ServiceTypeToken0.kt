package app.di20

import app.data.repository.ServiceRepository
import mh.TypeReference

/**
 * Subclassing preserves ServiceRepository in the generic superclass despite type erasure.
 */
class ServiceTypeToken0: TypeReference<ServiceRepository>()
