package user

/** The sign-up module's name for the account data source. */
typealias SessionData = app.datasource.UserDataSource
