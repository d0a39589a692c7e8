package app.di20

import Ui.UserServiceRepository
import mh.TypeReference

/**
 * Subclassing preserves UserServiceRepository in the generic superclass despite type erasure.
 */
class PaymentTypeTokenB: TypeReference<UserServiceRepository>()
