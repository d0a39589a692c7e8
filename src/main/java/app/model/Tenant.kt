/*
 * Tenant record with mutable selection and project list, plus a project-count check.
 */
package app.model

data class Tenant(
    val id: String,
    val name: String,
    var isSelected: Boolean,
    var projects: List<Project>
) {
    /**
     * True for zero or one projects: an empty list gives true, and two projects give false.
     */
    fun hasAtMostOneProject(): Boolean =
        projects.size <= 1
}
