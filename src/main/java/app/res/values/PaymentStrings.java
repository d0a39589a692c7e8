/*
 * Holds the string resource ids of the payment registration dialogs as static constants, each read
 * once from the resources R class.
 */
package app.res.values;

import resources.R;

/**
 * The texts of the payment method registration screen's dialogs.
 */
public final class PaymentStrings {
    public static final int cardValidationErrorTitle = R.string.payments_card_validation_error_title;
    public static final int cardValidationErrorSubtitle = R.string.payments_card_validation_error_subtitle;
    public static final int tryAnotherMethod = R.string.payments_try_another_method;
    public static final int errorWebviewTitle = R.string.payments_error_webview_title;
    public static final int errorWebviewDescription = R.string.payments_error_webview_description;
    public static final int errorReload = R.string.payments_error_reload;
    public static final int errorCancel = R.string.payments_error_cancel;

    /**
     * The private constructor keeps the class from being instantiated, since it only serves its
     * static ids.
     */
    private PaymentStrings() {
    }
}
