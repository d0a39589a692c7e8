package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationTwo
import hh.d_2
import mh.JVMTypeToken
import mh.r_2

// Provider; each dependency is looked up in the container by its generic type token
internal object SecondaryContextBinding : (d_2) -> OrderNotificationTwo {
    /**
     * There is a single dependency. A null or non-Context lookup result throws at the cast, so
     * OrderNotificationTwo is never constructed.
     */
    override fun invoke(b: d_2) =
        OrderNotificationTwo(
            b.b().E(
                mh.d_2(r_2.d(SecondaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
