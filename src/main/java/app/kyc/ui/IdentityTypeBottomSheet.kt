/*
 * Shows the allowed identity document types as a scrollable list. Each row has an icon and a
 * localized label, and reports taps through onTypeSelected. Labels are first collected into a map
 * keyed by enum name. Each lazy row then recovers its type, label and key from that map by
 * position.
 */
package app.kyc.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.kyc.R
import kyc3.DocumentType2 as DocumentType
import app.theme.DesignSystemTheme

@Composable
fun IdentityTypeBottomSheetContent(
  allowedIdentityDocuments: AllowedIdentityDocuments,
  modifier: Modifier = Modifier,
  onTypeSelected: (DocumentType) -> Unit,
) {

  // Display label of each allowed document type, keyed by the type's name
  val map = allowedIdentityDocuments.documentTypes.associate {
    // Exhaustive over the three enum values, so a new DocumentType value fails compilation here
    // until it gets a label.
    val resource = when (it) {
      DocumentType.ID_CARD -> stringResource(R.string.identity_type_id_card)
      DocumentType.PASSPORT -> stringResource(R.string.identity_type_passport)
      DocumentType.UNKNOWN -> stringResource(R.string.identity_type_unknown)
    }

    // associate keeps one entry per name, so duplicate types in the allowed list appear as a
    // single row.
    it.name to resource
  }

  LazyColumn(modifier = modifier) {
    // An empty allowed list gives count zero and no rows.
    items(
      count = map.size,
      // Stable key per row: the document type name at that position
      key = { index -> map.keys.elementAt(index) },
    ) { index ->
      val type: DocumentType = DocumentType.valueOf(map.keys.elementAt(index))
      // associate keeps insertion order, so index i picks the matching key and value.
      val displayName: String = map.values.elementAt(index)
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { onTypeSelected(type) }
          .padding(
            vertical = 16.dp,
            horizontal = 24.dp
          ),
        verticalAlignment = Alignment.CenterVertically
      ) {
        //region Icon
        val resourceId: Painter = when (type) {
          DocumentType.ID_CARD -> painterResource(R.drawable.ic_id_card)
          DocumentType.PASSPORT -> painterResource(R.drawable.ic_passport)
          DocumentType.UNKNOWN -> painterResource(R.drawable.ic_unknown_document)
        }
        // A null description leaves the label text to describe the row.
        Icon(
          painter = resourceId,
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = MaterialTheme.colorScheme.primary
        )
        //endregion

        Text(
          text = displayName,
          modifier = Modifier.padding(start = 8.dp),
          color = DesignSystemTheme.colorScheme.textPrimary,
          style = DesignSystemTheme.typography.bodyStyle
        )
      }
    }
  }
}
