package card;

/**
 * The layouts of the info card.
 */
public final class CardLayoutIds {
    public static final int infoCard = R.layout.info_card;

    private CardLayoutIds() {
    }
}
