package app.di20

import Ui.SessionManager
import mh.TypeReference

/**
 * Subclassing preserves SessionManager in the generic superclass despite type erasure.
 */
class ProfileTypeTokenA: TypeReference<SessionManager>()
