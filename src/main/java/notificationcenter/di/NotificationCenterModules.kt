package notificationcenter.di

import app.notifications3.notificationCenterModule

/** The modules that the notification centre's screen loads over the app's DI. */
fun notificationCenterModules() = listOf(notificationCenterModule)
