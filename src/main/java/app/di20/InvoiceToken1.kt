package app.di20

import Ui.UserPermissionsRepositoryImpl
import mh.o_2

/**
 * Captures UserPermissionsRepositoryImpl, the type that TrackerProvider returns.
 */
class InvoiceToken1 : o_2<UserPermissionsRepositoryImpl>()
