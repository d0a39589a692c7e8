/*
 * Maps the nullable project-config document type to the profile's DocumentType2 by matching names.
 * Null or any value not listed becomes UNKNOWN.
 */
package app.mapping3

import app.profile.DocumentType2

fun app.projectconfig.domain.DocumentType2?.toDocumentType(): DocumentType2 =

	when (this)
	{
		app.projectconfig.domain.DocumentType2.ID_CARD       -> DocumentType2.ID_CARD
		app.projectconfig.domain.DocumentType2.SELF_PORTRAIT      -> DocumentType2.SELF_PORTRAIT
		app.projectconfig.domain.DocumentType2.DRIVING_LICENSE           -> DocumentType2.DRIVING_LICENSE
		app.projectconfig.domain.DocumentType2.SIGNED_LETTER -> DocumentType2.SIGNED_LETTER
		else -> DocumentType2.UNKNOWN
	}
