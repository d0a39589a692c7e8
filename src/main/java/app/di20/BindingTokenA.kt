/*
 * Captures the SessionManager type for Kodein by subclassing TypeReference.
 */
package app.di20

import Ui.SessionManager
import org.kodein.type.TypeReference

internal class BindingTokenA : TypeReference<SessionManager>()
