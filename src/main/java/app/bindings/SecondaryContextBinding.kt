package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationTwo
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object SecondaryContextBinding : (NoArgBindingDI) -> OrderNotificationTwo {
    /**
     * There is a single dependency. A null or non-Context lookup result throws at the cast, so
     * OrderNotificationTwo is never constructed.
     */
    override fun invoke(b: NoArgBindingDI) =
        OrderNotificationTwo(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SecondaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
