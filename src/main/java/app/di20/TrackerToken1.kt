package app.di20

import Ui.SsoRepositoryImpl
import mh.o_2

/**
 * Subclassed so SsoRepositoryImpl survives erasure in the generic superclass signature.
 */
class TrackerToken1 : o_2<SsoRepositoryImpl>()
