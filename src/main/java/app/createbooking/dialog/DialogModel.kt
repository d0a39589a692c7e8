package app.createbooking.dialog

/** The texts of one booking dialog: its title, the line under it and its button. */
data class DialogModel(
    val title: String,
    val subtitle: String,
    val button: String,
)
