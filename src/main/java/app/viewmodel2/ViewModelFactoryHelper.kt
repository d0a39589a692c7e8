package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

// Falls back to the older create overloads when the factory does not implement the newer ones.
fun <VM : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: ViewModelExtras
): VM =

    try
    {
        // AbstractMethodError means the factory lacks this overload, so the next older signature
        // is tried.
        factory.create(modelClass, extras)
    }
    catch (e: AbstractMethodError)
    {
        try  {

            factory.create(modelClass.java, extras)

        }
        catch (_: AbstractMethodError)
        {
            // This last overload receives no extras, so the ViewModel key is not passed.
            factory.create(modelClass.java)
        }
    }
