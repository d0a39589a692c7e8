package app.ixdano.di

import datasource.PhoneToolsDataSource
import datasource.PhoneToolsDataSourceImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import repository.IxdaNoRepository
import repository.IxdaNoRepositoryImpl
import usecase.IxdaNoInteractor
import usecase.IxdaNoUseCase

/**
 * Each instance() resolves a constructor argument by type from the container, so those types must
 * be bound there.
 */
val module = DI.Module(
    "ixdaNoModule"
) {

    // provider builds a new object on every lookup, so nothing here is shared.
    bind<PhoneToolsDataSource>() with provider {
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
