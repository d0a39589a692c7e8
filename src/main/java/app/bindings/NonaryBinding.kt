package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationOne
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken
import mh.r_2

// Provider; each dependency is looked up in the container by its generic type token
internal object NonaryBinding : (d_2) -> OrderNotificationOne {
    /**
     * Only Context is needed. A null or non-Context lookup result throws at the cast, so
     * OrderNotificationOne is never built.
     */
    override fun invoke(b: d_2) =
        OrderNotificationOne(
            b.b().E(
                org.kodein.type.GenericJVMTypeTokenDelegate(r_2.d(NonaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
