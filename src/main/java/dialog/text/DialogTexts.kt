/*
 * Holds the five strings of a dialog and gives them value semantics by hand. Equality, hash code
 * and the string form all cover every property in the same order.
 */
package dialog.text

public class DialogTexts(
    public val title: String,
    public val subtitle: String,
    public val warning: String,
    public val positive: String,
    public val negative: String
) {
    /** The text of the dialog's one button. */
    fun buttonText(): String = positive

    /**
     * Two distinct instances are equal when all five strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogTexts) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (warning != other.warning) return false
        if (positive != other.positive) return false
        if (negative != other.negative) return false

        return true
    }

    /**
     * Folds the same five fields that equals compares with the usual 31 multiplier, so equal
     * instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + positive.hashCode()
        result = 31 * result + negative.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogTexts(title=$title, subtitle=$subtitle, warning=$warning, positive=$positive, negative=$negative)"
    }
}
