package app.di20

import app.data.repository.SsoRepository
import mh.TypeReference

/**
 * Subclassing preserves SsoRepository in the generic superclass despite type erasure.
 */
class ProfileTypeToken0: TypeReference<SsoRepository>()
