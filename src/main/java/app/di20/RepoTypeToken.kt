package app.di20

import app.data.repository.UserPermissionsRepository

/**
 * Captured type is the UserPermissionsRepository interface, not its implementation class.
 */
class RepoTypeToken : mh.o_2<UserPermissionsRepository>()
