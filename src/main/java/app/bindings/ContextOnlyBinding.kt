package app.bindings

import android.content.Context
import app.notification5.AlternateBasicNotice
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object ContextOnlyBinding : (NoArgBindingDI) -> AlternateBasicNotice {
    /**
     * Only a Context is resolved. A null or non-Context result throws at the cast before
     * AlternateBasicNotice is built.
     */
    override fun invoke(b: NoArgBindingDI) =
        AlternateBasicNotice(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ContextOnlyToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
        )
}
