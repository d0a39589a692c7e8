package app.di20

import Ui.UserProvider
import mh.o_2

/**
 * Its own class so UserProvider is readable from the generic superclass.
 */
class ChargerToken0 : o_2<UserProvider>()
