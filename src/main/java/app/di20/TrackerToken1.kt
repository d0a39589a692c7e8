/*
 * Kodein type token capturing Ui.SSORepositoryImpl, imported under the SsoRepositoryImpl alias.
 */
package app.di20

import Ui.SSORepositoryImpl as SsoRepositoryImpl
import org.kodein.type.TypeReference

class TrackerToken1 : TypeReference<SsoRepositoryImpl>()
