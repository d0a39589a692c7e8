/*
 * Kodein type token capturing ProjectRepository through its TypeReference superclass.
 */
package app.di20

import Ui.ProjectRepository
import org.kodein.type.TypeReference

class HolderToken0 : TypeReference<ProjectRepository>()
