package app.di20

import domain.UserPermissionsRepository
import org.kodein.type.TypeReference as o_2

/**
 * Subclassing keeps the UserPermissionsRepository type argument readable at runtime.
 */
class InvoiceToken0 : o_2<UserPermissionsRepository>()
