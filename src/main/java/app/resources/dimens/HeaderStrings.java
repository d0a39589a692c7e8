package app.resources.dimens;

import app.resources.R;

/**
 * The texts of the passes screen: the list header and the deposit dialog.
 */
public final class HeaderStrings {
    public static final int firstTitle = R.string.passes_header_title;
    public static final int secondTitle = R.string.passes_header_subtitle;
    public static final int depositDialogInfoTitle = R.string.passes_deposit_dialog_title;
    public static final int depositDialogMessage = R.string.passes_deposit_dialog_message;
    public static final int understoodButton = R.string.passes_deposit_dialog_button;

    private HeaderStrings() {
    }
}
