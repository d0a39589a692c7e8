/*
 * Gathers the view ids of the list, container and form layouts as fields of one Kotlin object.
 */
package app.res.screens

/**
 * The view ids of the shared list, container and form screens.
 */
object ListIds {
    @JvmField val fragmentContainer: Int = R.id.fragment_container
    @JvmField val listImageView: Int = R.id.list_image_view
    @JvmField val recyclerView: Int = R.id.recycler_view
    @JvmField val singleText: Int = R.id.single_text
    @JvmField val loadingView: Int = R.id.loading_view
    @JvmField val imageView: Int = R.id.image_view
    @JvmField val textInputEditText: Int = R.id.text_input_edit_text
    @JvmField val textInputLayout: Int = R.id.text_input_layout
    @JvmField val button: Int = R.id.button
    @JvmField val textView: Int = R.id.text_view
    @JvmField val materialTextView: Int = R.id.material_text_view
}
