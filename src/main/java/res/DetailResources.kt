package res

/** The layouts of the user card's screens. */
object DetailLayouts {
    val composer = R.layout.fragment_qr_card_composer
    val polling = R.layout.fragment_qr_card_polling
    val unlink = R.layout.fragment_card_detail
}

/** The icons of the user card's dialogs. */
object DetailIcons {
    val error = R.drawable.ic_error
    val success = R.drawable.ic_dialog_success
    val unlinkCard = R.drawable.ic_chain_broken
}

/** The tints of [DetailIcons]. */
object DetailColors {
    val error = R.color.error
    val success = R.color.card_success
    val unlinkCard = R.color.card_unlink
}
