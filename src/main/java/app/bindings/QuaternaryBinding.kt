/*
 * Builds an EditableReservationEndNotice from a Context and a DateFormatter, resolved in that
 * order because arguments are evaluated left to right. Each argument's type comes from
 * instantiating a TypeReference subclass and reading its superType. That type is paired with its
 * raw class and used for an untagged lookup.
 */
package app.bindings

import android.content.Context
import app.format.DateFormatter
import app.notification5.EditableReservationEndNotice
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Provider; each dependency is looked up in the container by its generic type token
internal object QuaternaryBinding : (NoArgBindingDI) -> EditableReservationEndNotice {
    /**
     * Creates a new EditableReservationEndNotice on every call. If either lookup finds no untagged
     * binding, construction fails before the constructor runs.
     */
    override fun invoke(b: NoArgBindingDI) =
        EditableReservationEndNotice(
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(QuaternaryContextToken().superType) as JVMTypeToken<Context>, Context::class.java),
                null,
            ) as Context,
            b.directDI.Instance(
                org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(QuaternaryConfigToken().superType) as JVMTypeToken<DateFormatter>, DateFormatter::class.java),
                null,
            ) as DateFormatter,
        )
}
