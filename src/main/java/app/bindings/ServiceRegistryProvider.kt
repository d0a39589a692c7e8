/*
 * Assembles an AllPushNotificationRenderer by pulling each of its 31 notification dependencies out
 * of the Kodein container. The object is a function of NoArgBindingDI, so it can serve as the body
 * of a no-argument binding, and every call of invoke repeats all the lookups. For each dependency,
 * a token class instance supplies superType, typeToken turns that into a Kodein type token,
 * GenericJVMTypeTokenDelegate pairs it with the raw class, and directDI.Instance resolves it
 * before the result is cast to the concrete type. Each of those types needs an untagged binding in
 * the container, or building the renderer fails with an exception.
 */
package app.bindings

import app.notification.push.AllPushNotificationRenderer
import app.notifications4.OrderNotificationOne
import app.notifications4.OrderNotificationThree
import app.notifications4.OrderNotificationTwo
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.typeToken
import app.notification5.AlternateBasicNotice
import app.notification5.BasicNotice
import app.notification5.EditableReservationEndNotice
import app.notification5.ExpirationDaysNotice
import app.notification5.FifthPlainNotice
import app.notification5.FourthPlainNotice
import app.notification5.LicensePlateNotice
import app.notification5.NoDataAltNotice
import app.notification5.NoDataNotice
import app.notification5.NotificationA
import app.notification5.NotificationB
import app.notification5.NotificationC
import app.notification5.NotificationD
import app.notification5.NotificationE
import app.notification5.NotificationF
import app.notification5.NotificationG
import app.notification5.NotificationH
import app.notification5.NotificationI
import app.notification5.NotificationJ
import app.notification5.NotificationK
import app.notification5.NotificationText
import app.notification5.PlainAltNotice
import app.notification5.PlainNotice
import app.notification5.ReservationDateNotice
import app.notification5.ReservationEndNotice
import app.notification5.ReservationStartDetails
import app.notification5.StationReservationNotice
import app.notification5.ThirdPlainNotice
import org.kodein.type.JVMTypeToken

/**
 * As a singleton object with no fields, the same instance can be passed wherever a function from
 * NoArgBindingDI to AllPushNotificationRenderer is expected, and no state carries over between
 * calls.
 */
object ServiceRegistryProvider: (NoArgBindingDI) -> AllPushNotificationRenderer {
    /**
     * Kotlin evaluates the arguments left to right, so the dependencies resolve in the listed
     * order, and the first one that cannot be resolved stops every later lookup. Each argument is
     * cast to one concrete type, so its position must match the renderer's constructor; moving a
     * line only compiles where the parameter types line up. Example: the first lookup takes
     * TypeTokenFk's superType, wraps it with NotificationText::class.java, requests it with a null
     * tag and casts the result to NotificationText. Adding a dependency means adding a constructor
     * parameter and a matching lookup line here, at the same position.
     */
    override fun invoke(bindProvider: NoArgBindingDI): AllPushNotificationRenderer {
        // Each argument is looked up in the container by its generic type token, without a tag
        return AllPushNotificationRenderer(
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFk().superType) as JVMTypeToken<NotificationText>, NotificationText::class.java), null) as NotificationText,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFv().superType) as JVMTypeToken<NoDataNotice>, NoDataNotice::class.java), null) as NoDataNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFy().superType) as JVMTypeToken<NoDataAltNotice>, NoDataAltNotice::class.java), null) as NoDataAltNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFz().superType) as JVMTypeToken<NotificationA>, NotificationA::class.java), null) as NotificationA,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenA().superType) as JVMTypeToken<NotificationD>, NotificationD::class.java), null) as NotificationD,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenB().superType) as JVMTypeToken<NotificationE>, NotificationE::class.java), null) as NotificationE,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenC().superType) as JVMTypeToken<NotificationF>, NotificationF::class.java), null) as NotificationF,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenD().superType) as JVMTypeToken<NotificationC>, NotificationC::class.java), null) as NotificationC,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenE().superType) as JVMTypeToken<NotificationG>, NotificationG::class.java), null) as NotificationG,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFa().superType) as JVMTypeToken<FifthPlainNotice>, FifthPlainNotice::class.java), null) as FifthPlainNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFb().superType) as JVMTypeToken<FourthPlainNotice>, FourthPlainNotice::class.java), null) as FourthPlainNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFc().superType) as JVMTypeToken<PlainNotice>, PlainNotice::class.java), null) as PlainNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFd().superType) as JVMTypeToken<ThirdPlainNotice>, ThirdPlainNotice::class.java), null) as ThirdPlainNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFe().superType) as JVMTypeToken<PlainAltNotice>, PlainAltNotice::class.java), null) as PlainAltNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFf().superType) as JVMTypeToken<ExpirationDaysNotice>, ExpirationDaysNotice::class.java), null) as ExpirationDaysNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFg().superType) as JVMTypeToken<BasicNotice>, BasicNotice::class.java), null) as BasicNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFh().superType) as JVMTypeToken<LicensePlateNotice>, LicensePlateNotice::class.java), null) as LicensePlateNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFi().superType) as JVMTypeToken<NotificationB>, NotificationB::class.java), null) as NotificationB,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFj().superType) as JVMTypeToken<NotificationK>, NotificationK::class.java), null) as NotificationK,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFl().superType) as JVMTypeToken<NotificationH>, NotificationH::class.java), null) as NotificationH,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFm().superType) as JVMTypeToken<EditableReservationEndNotice>, EditableReservationEndNotice::class.java), null) as EditableReservationEndNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFn().superType) as JVMTypeToken<AlternateBasicNotice>, AlternateBasicNotice::class.java), null) as AlternateBasicNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFo().superType) as JVMTypeToken<OrderNotificationTwo>, OrderNotificationTwo::class.java), null) as OrderNotificationTwo,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFp().superType) as JVMTypeToken<OrderNotificationThree>, OrderNotificationThree::class.java), null) as OrderNotificationThree,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFq().superType) as JVMTypeToken<ReservationDateNotice>, ReservationDateNotice::class.java), null) as ReservationDateNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFr().superType) as JVMTypeToken<NotificationI>, NotificationI::class.java), null) as NotificationI,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFs().superType) as JVMTypeToken<StationReservationNotice>, StationReservationNotice::class.java), null) as StationReservationNotice,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFt().superType) as JVMTypeToken<OrderNotificationOne>, OrderNotificationOne::class.java), null) as OrderNotificationOne,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFu().superType) as JVMTypeToken<ReservationStartDetails>, ReservationStartDetails::class.java), null) as ReservationStartDetails,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFw().superType) as JVMTypeToken<NotificationJ>, NotificationJ::class.java), null) as NotificationJ,
            bindProvider.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TypeTokenFx().superType) as JVMTypeToken<ReservationEndNotice>, ReservationEndNotice::class.java), null) as ReservationEndNotice
        )
    }

}
