package app.bindings

import android.content.Context
import app.notifications4.OrderNotificationThree
import hh.d_2
import mh.JVMTypeToken
import mh.r_2

// Provider; each dependency is looked up in the container by its generic type token
internal object TertiaryContextBinding : (d_2) -> OrderNotificationThree {
    /**
     * A fresh token is built on every call. A null or non-Context result throws before
     * OrderNotificationThree is constructed.
     */
    override fun invoke(b: d_2) =
        OrderNotificationThree(
            b.b().E(
                mh.d_2(r_2.d(TertiaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
