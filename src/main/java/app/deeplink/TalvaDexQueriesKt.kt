/*
 * Publishes both internal TalvaDex query objects as public function values.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val talvaDexQuery: (String) -> DeepLinkRequest = TalvaDexQuery

val talvaDexFromRequisiteQuery: (String) -> DeepLinkRequest = TalvaDexFromRequisiteQuery
