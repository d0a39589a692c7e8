package app.di20

import Ui.SSORepositoryImpl as SsoRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Subclassed so SsoRepositoryImpl survives erasure in the generic superclass signature.
 */
class TrackerToken1 : o_2<SsoRepositoryImpl>()
