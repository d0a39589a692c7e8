package app.card

import app.account.GetUserCardsUseCase
import app.basket.BasketPackPurchaseTest
import app.card.repository.CardRepositoryImpl
import app.card.usecase.RegisterCardUseCase
import app.card.usecase.UnlinkCardUseCase
import app.di8.appDi
import auth.usecase.LoginUseCase2
import cardlink.CardLinkRepositoryImpl
import obnolor.ScanEvent
import obnolor.ScanState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import app.di11.AppDi as profileDi

/**
 * The user card: a card number is linked to the signed-in user through the card repository over the
 * user API, and then is the user's card that the profile lists; an empty number is refused and links
 * nothing; the card is unlinked, and unlinking with no card linked is the "no card" event.
 */
@RunWith(BasketPackPurchaseTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class CardLinkTest {

    private val repository by lazy { CardRepositoryImpl(CardLinkRepositoryImpl(appDi.direct.instance())) }

    @Before
    fun signIn() {
        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertTrue("sign-in failed: $login", login is Result2.Success)
    }

    private fun userCards(): List<String>? = profileDi.direct.instance<GetUserCardsUseCase>().getCards().getOrNull()

    @Test
    fun aLinkedCardIsTheUsersUntilUnlinked() {
        assertEquals(Result2.Success(Unit), RegisterCardUseCase(repository).registerCard("0412345678"))
        assertEquals(listOf("0412345678"), userCards())

        assertEquals(Result2.Success(Unit), UnlinkCardUseCase(repository).unlinkCard())
        assertEquals(emptyList<String>(), userCards())
        assertEquals(Result2.Failure(ScanEvent.Stopped), UnlinkCardUseCase(repository).unlinkCard())
    }

    @Test
    fun anEmptyCardNumberIsRefusedAndLinksNothing() {
        val before = userCards()

        assertEquals(Result2.Failure(ScanState.Active), RegisterCardUseCase(repository).registerCard(""))
        assertEquals(before, userCards())
    }
}
