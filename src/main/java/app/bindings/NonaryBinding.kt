package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationOne
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object NonaryBinding : (d_2) -> OrderNotificationOne {
    /**
     * Only Context is needed. A null or non-Context lookup result throws at the cast, so
     * OrderNotificationOne is never built.
     */
    override fun invoke(b: d_2) =
        OrderNotificationOne(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NonaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
