/*
 * Maps an API project code model to the domain ProjectCode by copying its code and name.
 */
package projectcode.mapping

import project.code.ProjectCode
import seat.code.galnotec.api.anonymoustokens.model.ProjectCodeApiModel

internal fun ProjectCodeApiModel.toProjectCodeModel(): ProjectCode =
    ProjectCode(
        code = code,
        name = name,
    )
