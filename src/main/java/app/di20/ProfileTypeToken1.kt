package app.di20

import app.data.repository.BOOperatorsRepositoryImpl
import mh.TypeReference

/**
 * Subclassing preserves BOOperatorsRepositoryImpl in the generic superclass despite type erasure.
 */
class ProfileTypeToken1: TypeReference<BOOperatorsRepositoryImpl>()
