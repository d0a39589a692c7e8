/*
 * Declares Kodein bindings for the EvvaRen repositories, uploaders, dialog texts factory and
 * presenter, each built from the container's other bindings.
 */
package di.modules2

import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val evvaRenModule = DI.Module(
    name = "EvvaRenModule",
) {
    // Fully qualified names keep the two EvvaRenRepository types apart; this one is served by an
    // uploader class.
    bind<app.parking.EvvaRenRepository>() with provider {
        app.parking.EvvaRenUploader(instance())
    }
    bind<app.bookings.image.EvvaRenRepository>() with provider {
        app.bookings.image.EvvaRenRepositoryImpl(instance())
    }
    bind<parking2.EvvaRenUploader>() with provider {
        parking2.EvvaRenUploader(instance())
    }
    bind<app.evvaren.EvvaRenDialogTextsFactory>() with provider {
        app.evvaren.EvvaRenDialogTextsFactory(instance<Context>())
    }
    // A provider binding builds a new presenter on every lookup rather than sharing one.
    bind<app.evvaren.EvvaRenPresenter>() with provider {
        app.evvaren.EvvaRenPresenter(
            postEvvaRenUseCase = instance(),
            deleteAllTemporalImagesUseCase = instance(),
            dialogsTextsDelegate = instance(),
            permissionsChecker = instance(),
            tracker = instance(),
        )
    }
}
