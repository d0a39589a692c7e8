package app.di20

import Ui.AuthRepositoryImpl2

/**
 * Matches the exact type SessionProvider constructs, AuthRepositoryImpl2.
 */
class AuthRepositoryImpl2Token : mh.o_2<AuthRepositoryImpl2>()
