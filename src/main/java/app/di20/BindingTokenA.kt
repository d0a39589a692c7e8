package app.di20

import Ui.SessionManager
import mh.o_2

/**
 * internal keeps this SessionManager token inside the module, unlike the public tokens.
 */
internal class BindingTokenA : o_2<SessionManager>()
