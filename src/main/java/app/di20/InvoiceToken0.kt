/*
 * Kodein type token capturing the domain-layer UserPermissionsRepository type.
 */
package app.di20

import domain.UserPermissionsRepository
import org.kodein.type.TypeReference

class InvoiceToken0 : TypeReference<UserPermissionsRepository>()
