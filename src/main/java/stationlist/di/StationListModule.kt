package stationlist.di

import app.di17.appModule

/** The station list screen's container. */
fun stationListModule() = appModule
