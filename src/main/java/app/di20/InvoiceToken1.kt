/*
 * Kodein type token capturing UserPermissionsRepositoryImpl, the type TrackerProvider returns.
 */
package app.di20

import Ui.UserPermissionsRepositoryImpl
import org.kodein.type.TypeReference

class InvoiceToken1 : TypeReference<UserPermissionsRepositoryImpl>()
