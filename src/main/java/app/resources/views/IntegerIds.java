/*
 * Mixes one literal int constant with two that copy color resource ids from another package's R
 * class.
 */
package app.resources.views;

public final class IntegerIds {
    public static final int firstId = 0x7f0d008a;
    public static final int dialogIconTint = booking.R.color.dialog_icon_tint;
    public static final int alertIconTint = booking.R.color.error_dialog_icon_tint;
}
