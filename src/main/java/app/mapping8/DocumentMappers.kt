/*
 * Copies a Tenant's id, name, selection flag and projects into a TenantUiModel.
 */
package app.mapping8

import app.model.Tenant
import uimodel.TenantUiModel

@JvmName(name = "TenantToUiDocumentModel")
internal fun Tenant.toDocumentModel() = TenantUiModel(
        id = id,
        name = name,
        isSelected = isSelected,
        projects = projects
)
