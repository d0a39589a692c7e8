package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationOne
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object NonaryBinding : (NoArgBindingDI) -> OrderNotificationOne {
    /**
     * Only Context is needed. A null or non-Context lookup result throws at the cast, so
     * OrderNotificationOne is never built.
     */
    override fun invoke(b: NoArgBindingDI) =
        OrderNotificationOne(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(NonaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
