package app.di20

import Ui.AuthRepository3

/**
 * Keys on Ui.AuthRepository3, whatever the token's own name suggests.
 */
class ProfileRepoToken : mh.o_2<AuthRepository3>()
