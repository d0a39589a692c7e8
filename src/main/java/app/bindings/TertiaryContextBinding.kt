package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationThree
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object TertiaryContextBinding : (NoArgBindingDI) -> OrderNotificationThree {
    /**
     * A fresh token is built on every call. A null or non-Context result throws before
     * OrderNotificationThree is constructed.
     */
    override fun invoke(b: NoArgBindingDI) =
        OrderNotificationThree(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TertiaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
