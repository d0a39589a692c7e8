/*
 * Chooses whether a button's icon is drawn before or after its text.
 */
package ui.buttons

enum class ButtonIconPosition {
    START,
    END
}
