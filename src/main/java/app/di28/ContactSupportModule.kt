/*
 * Defines a named Kodein module that wires contact support as a chain. The profile API feeds a
 * profile data source, which feeds a profile repository. That repository and the
 * remote-configuration use case build the use case handed to the view model. Every binding is a
 * provider, so each lookup rebuilds the object and its whole chain.
 */
package app.di28

import app.contactsupport.ContactSupportViewModel
import app.profile.datasource.ProfileDataSource
import app.profile.datasource.ProfileDataSourceImpl
import contactsupport.ContactSupportUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import profile.ProfileRepository
import profile.ProfileRepositoryImpl
import remoteconfig.GetRemoteProjectConfigurationUseCase
import seat.code.galnotec.api.profile.ProfileApi

object ContactSupportModule {

    val contactSupportModule = DI.Module("contactSupportModule") {
        bind<ProfileDataSource>() with provider {
            // This module does not bind ProfileApi, so it must come from the container this module
            // is imported into.
            val profileApi: ProfileApi = instance()
            ProfileDataSourceImpl(profileApi)
        }
        bind<ProfileRepository>() with provider {
            val profileDataSource: ProfileDataSource = instance()
            ProfileRepositoryImpl(profileDataSource)
        }
        bind<ContactSupportUseCase>() with provider {
            val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase = instance()
            val profileRepository: ProfileRepository = instance()
            ContactSupportUseCase(getRemoteProjectConfigurationUseCase, profileRepository)
        }

        bindProvider<ContactSupportViewModel> {
            val contactSupportUseCase: ContactSupportUseCase = instance()
            ContactSupportViewModel(contactSupportUseCase)
        }
    }
}
