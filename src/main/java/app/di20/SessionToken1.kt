package app.di20

import Ui.UserProviderImpl
import org.kodein.type.TypeReference as o_2

/**
 * The concrete UserProviderImpl type is kept by this token subclass.
 */
class SessionToken1 : o_2<UserProviderImpl>()
