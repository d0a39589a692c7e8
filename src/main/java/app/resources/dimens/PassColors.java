package app.resources.dimens;

import app.resources.R;

/**
 * The backgrounds of a pass row and its badge, selected or not, and the deposit dialog's icon.
 */
public final class PassColors {
    public static final int selectedCard = R.drawable.pass_card_selected;
    public static final int selectedBadge = R.drawable.pass_badge_selected;
    public static final int card = R.drawable.pass_card;
    public static final int badge = R.drawable.pass_badge;
    public static final int icon = R.drawable.ic_pass_deposit_info;

    private PassColors() {
    }
}
