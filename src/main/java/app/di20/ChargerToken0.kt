package app.di20

import Ui.UserProvider
import org.kodein.type.TypeReference as o_2

/**
 * Its own class so UserProvider is readable from the generic superclass.
 */
class ChargerToken0 : o_2<UserProvider>()
