package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationThree
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object TertiaryContextBinding : (d_2) -> OrderNotificationThree {
    /**
     * A fresh token is built on every call. A null or non-Context result throws before
     * OrderNotificationThree is constructed.
     */
    override fun invoke(b: d_2) =
        OrderNotificationThree(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TertiaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
