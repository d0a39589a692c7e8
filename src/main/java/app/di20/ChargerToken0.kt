/*
 * Kodein type token capturing UserProvider through its TypeReference superclass.
 */
package app.di20

import Ui.UserProvider
import org.kodein.type.TypeReference

class ChargerToken0 : TypeReference<UserProvider>()
