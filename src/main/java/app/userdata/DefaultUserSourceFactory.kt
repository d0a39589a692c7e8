/*
 * Passes each sign-up request to the injected UserDataSource and returns its result unchanged.
 */
package app.userdata

import app.datasource.UserDataSource
import app.onboarding.SignUpRequest

class DefaultUserSourceFactory(private val dataSource: UserDataSource) : app.userdata.UserSourceFactory {

    override fun load(userData: SignUpRequest) = dataSource.load(userData)
}
