/*
 * Kodein type token capturing UserProviderImpl through its TypeReference superclass.
 */
package app.di20

import Ui.UserProviderImpl
import org.kodein.type.TypeReference

class SessionToken1 : TypeReference<UserProviderImpl>()
