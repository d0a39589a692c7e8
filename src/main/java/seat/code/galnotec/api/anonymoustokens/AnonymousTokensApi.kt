/*
 * Fetches one anonymous token for a project code, or all project codes, as plain values without
 * Call wrappers.
 */
package seat.code.galnotec.api.anonymoustokens

import seat.code.galnotec.api.anonymoustokens.model.AnonymousTokenApiModel
import seat.code.galnotec.api.anonymoustokens.model.ProjectCodeApiModel

interface AnonymousTokensApi {
    fun getAnonymousTokenBy(projectCode: String): AnonymousTokenApiModel
    fun getProjectCodes(): List<ProjectCodeApiModel>
}
