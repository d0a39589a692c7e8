package app.di20

import Ui.SessionManager
import org.kodein.type.TypeReference as o_2

/**
 * internal keeps this SessionManager token inside the module, unlike the public tokens.
 */
internal class BindingTokenA : o_2<SessionManager>()
