package app.vehicle.damage

import app.parking.EvvaRenUploader
import app.torretix.model.TorreTixParams
import app.torretix.model.TorreTixState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import result.Result2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.vehicle.vehicle.VehiclesApi
import standin.apiClientDi
import standin.backend.BackendStandIn
import standin.signInSeededUser
import vehicle.damage.VehicleDamageApiRepository
import java.io.File

/**
 * Damage report and parking photo through the app's repositories and REST client
 * against the backend stand-in: a damage is reported with its photos, the parked vehicle's photo is
 * sent for the booking, and a damage on a vehicle the backend doesn't know is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DamageReportTest {
    private val backend = BackendStandIn().start()
    private lateinit var damages: VehicleDamageRepositoryImpl
    private lateinit var bookings: BookingApi
    private lateinit var accessToken: String

    @Before
    fun setUp() {
        val di = apiClientDi(backend.baseUrl)
        // The token from signing in is what seedActiveBooking uses to give the trip to this user.
        accessToken = di.direct.signInSeededUser().accessToken
        damages = VehicleDamageRepositoryImpl(VehicleDamageApiRepository(di.direct.instance<VehiclesApi>()))
        bookings = di.direct.instance()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * A small temp file with a .jpg suffix, deleted when the JVM exits.
     */
    private fun photo(name: String) = File.createTempFile(name, ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)); deleteOnExit() }

    @Test
    fun damageIsReportedWithItsPhotosAndTheParkedVehicleIsPhotographed() {
        val trip = backend.trip.seedActiveBooking(accessToken, "vehicle-car-1")

        // The damage has to exist before its photos, because uploadReportImages takes the id from
        // this response.
        val created = damages.reportDamage("vehicle-car-1", TorreTixParams("Scratch", "Rear left door", trip.id))
        val damageId = (created as Result2.Success).value.id
        assertTrue(damages.uploadReportImages("vehicle-car-1", damageId, listOf(photo("front"), photo("rear"))) is Result2.Success)
        assertTrue(EvvaRenUploader(bookings).postEvvaRen(trip.id, photo("parked")) is Result2.Success)

        val stored = backend.tripEnd.damages.getValue(damageId)
        assertEquals("Scratch", stored.attributes["title"])
        assertEquals(trip.id, stored.attributes["bookingId"])
        assertEquals(2, stored.images.size)
        assertEquals(1, backend.tripEnd.parkingImages.getValue(trip.id).size)
    }

    @Test
    fun damageOnAnUnknownVehicleIsRefused() {
        val result = damages.reportDamage("no-such-vehicle", TorreTixParams("Scratch", "Rear left door", null))

        // The refusal comes back as a Failure holding TorreTixState.Initial, not as an error
        // detail.
        assertEquals(Result2.Failure(TorreTixState.Initial), result)
        assertTrue(backend.tripEnd.damages.isEmpty())
    }
}
