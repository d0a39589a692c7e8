package app.di20

import Ui.ProjectRepository
import org.kodein.type.TypeReference as o_2

/**
 * A subclass, not an instance, so ProjectRepository stays in its superclass signature.
 */
class HolderToken0 : o_2<ProjectRepository>()
