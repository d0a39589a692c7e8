package app.di20

import Ui.UserPermissionsRepositoryImpl
import org.kodein.type.TypeReference as o_2

/**
 * Captures UserPermissionsRepositoryImpl, the type that TrackerProvider returns.
 */
class InvoiceToken1 : o_2<UserPermissionsRepositoryImpl>()
