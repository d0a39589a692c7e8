/*
 * Registers the image picker's object graph as Kodein providers. Context feeds
 * ServiceInitializerImpl, which feeds TemporalImagesRepositoryImpl, which RepositoryProxy wraps;
 * separately, Context feeds ImageTransformFacade, which feeds ImagePickerViewModel. Context is not
 * bound here, so the container that imports this module must supply it.
 */
package app.di5

import android.content.Context
import app.imagepicker.TemporalImagesRepository
import app.imagepicker.TemporalImagesRepositoryImpl
import app.imagetransform.ImageTransformFacade
import app.setup.init.ServiceInitializer
import app.setup.init.ServiceInitializerImpl
import imagepicker.ui.viewmodel.ImagePickerViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import repository.proxy.RepositoryProxy

/**
 * Each binding is a provider, so every lookup builds a new object along with new instances of its
 * dependencies.
 */
val imagePickerModule: DI.Module = DI.Module(name = "imagePickerModule") {
    bind<ServiceInitializer>() with provider { ServiceInitializerImpl(instance<Context>()) }

    bind<TemporalImagesRepository>() with provider {
        TemporalImagesRepositoryImpl(instance<ServiceInitializer>()) }

    bindProvider<RepositoryProxy> {
        RepositoryProxy(instance<TemporalImagesRepository>()) }

    bindProvider<ImageTransformFacade> {
        ImageTransformFacade(instance<Context>()) }

    // The view model gets only the transform facade; nothing in this module links it to the
    // repository chain.
    bindProvider<ImagePickerViewModel> {
        ImagePickerViewModel(instance<ImageTransformFacade>())
    }
}
