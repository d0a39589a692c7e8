package app.di20

import Ui.SessionManager

/**
 * Keys on Ui.SessionManager, whatever the token's own name suggests.
 */
class VehicleRepoToken : mh.o_2<SessionManager>()
