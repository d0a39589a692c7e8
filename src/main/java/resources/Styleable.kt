/*
 * Re-exports the styleable arrays of three widgets with their attribute indexes, each index named
 * as array_attribute.
 */
package resources

/**
 * The attribute arrays and indexes that the core widgets read from their layouts.
 */
object Styleable {
    /**
     * A widget passes the IntArray to obtainStyledAttributes and reads each attribute by its
     * matching index; an index is valid only with its own array.
     */
    val LoadingView: IntArray = R.styleable.LoadingView
    val LoadingView_android_color: Int = R.styleable.LoadingView_android_color
    /**
     * Three drawable attributes of the button, read from the MultiStateButton array.
     */
    val MultiStateButton: IntArray = R.styleable.MultiStateButton
    val MultiStateButton_centeringDrawable: Int = R.styleable.MultiStateButton_centeringDrawable
    val MultiStateButton_notCenteringDrawable: Int = R.styleable.MultiStateButton_notCenteringDrawable
    val MultiStateButton_disabledDrawable: Int = R.styleable.MultiStateButton_disabledDrawable
    /**
     * Four attributes of the card: title, subtitle, loading and error.
     */
    val MinimalInfoActionableCard: IntArray = R.styleable.MinimalInfoActionableCard
    val MinimalInfoActionableCard_title: Int = R.styleable.MinimalInfoActionableCard_title
    val MinimalInfoActionableCard_subtitle: Int = R.styleable.MinimalInfoActionableCard_subtitle
    val MinimalInfoActionableCard_loading: Int = R.styleable.MinimalInfoActionableCard_loading
    val MinimalInfoActionableCard_error: Int = R.styleable.MinimalInfoActionableCard_error
}
