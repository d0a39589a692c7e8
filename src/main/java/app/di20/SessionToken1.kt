package app.di20

import Ui.UserProviderImpl
import mh.o_2

/**
 * The concrete UserProviderImpl type is kept by this token subclass.
 */
class SessionToken1 : o_2<UserProviderImpl>()
