package app.di20

import app.data.repository.ServiceRepositoryImpl
import mh.TypeReference

/**
 * Subclassing preserves ServiceRepositoryImpl in the generic superclass despite type erasure.
 */
class PaymentTypeToken1: TypeReference<ServiceRepositoryImpl>()
