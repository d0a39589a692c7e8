/*
 * Kodein module wiring phone-number lookup: PhoneNumberUtil is bound as a singleton, while the
 * data source, repository and both use cases are providers that build a new object on every
 * lookup, each resolving its constructor arguments from the container by type.
 */
package app.ixdano.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import datasource.CountryCodesDataSource as PhoneToolsDataSource
import datasource.CountryCodesDataSourceImpl as PhoneToolsDataSourceImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import app.ixdano.CountryCodesRepository as IxdaNoRepository
import app.ixdano.CountryCodesRepositoryImpl as IxdaNoRepositoryImpl
import app.usecase3.ItemUseCase as IxdaNoInteractor
import app.usecase3.ListUseCase as IxdaNoUseCase

val module = DI.Module(
    "ixdaNoModule"
) {

    bind<PhoneNumberUtil>() with singleton { PhoneNumberUtil.getInstance() }

    bind<PhoneToolsDataSource>() with provider {
        // Both arguments are resolved by their inferred parameter types, so matching bindings must
        // be available to the container.
        PhoneToolsDataSourceImpl(
            instance(),
            instance()
        )
    }

    bind<IxdaNoRepository>() with provider {
        IxdaNoRepositoryImpl(
            instance()
        )
    }

    bind<IxdaNoInteractor>() with provider {
        IxdaNoInteractor(
            instance()
        )
    }

    bind<IxdaNoUseCase>() with provider {
        IxdaNoUseCase(
            instance()
        )
    }
}
