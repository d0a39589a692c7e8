package app.checkout2

import ui.model.SelectableOption
import arrow.core.Option

sealed interface TariffState {

    object Loading : TariffState
    object Empty : TariffState

    /**
     * A loaded tariff leads the combined list: tariff T with passes P1, P2 yields [T, P1, P2].
     */
    data class Succeed(
        val tariff: Option<SelectableOption.TariffUiModel>,
        val passes: List<SelectableOption.PassUiModel>
    ) : TariffState {

        /**
         * @return the passes, preceded by the tariff when it is loaded.
         * When there is no tariff (None), only the passes are returned.
         */
        val passesOrTariffs: List<SelectableOption> get() = tariff.fold({ passes }, { listOf(it) + passes })

    }


    companion object {
        /**
         * Starts Empty rather than Loading.
         */
        val default: TariffState = Empty
    }

}
