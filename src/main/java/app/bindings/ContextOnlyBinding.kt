package app.bindings

import android.content.Context
import app.notification5.AlternateBasicNotice
import hh.d_2
import mh.JVMTypeToken
import mh.r_2

// Provider; each dependency is looked up in the container by its generic type token
internal object ContextOnlyBinding : (d_2) -> AlternateBasicNotice {
    /**
     * Only a Context is resolved. A null or non-Context result throws at the cast before
     * AlternateBasicNotice is built.
     */
    override fun invoke(b: d_2) =
        AlternateBasicNotice(
            b.b().E(
                mh.d_2(r_2.d(ContextOnlyToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
