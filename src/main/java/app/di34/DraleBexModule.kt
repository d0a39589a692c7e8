package app.di34

import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import dralebex.DraleBexViewModel
import app.domain.usecase.AnonymousTokenUseCase2 as AnonymousTokenUseCase

val draleBexModule =
    DI.Module(name = "draleBexModule", allowSilentOverride = false, init = {
        bindProvider {
            val anonymousTokenUseCase = instance<AnonymousTokenUseCase>()
            DraleBexViewModel(
                anonymousTokenUseCase,
            )
        }
    })
