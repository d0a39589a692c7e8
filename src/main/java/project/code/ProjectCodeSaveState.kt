package project.code

sealed class ProjectCodeSaveState {
    object Saving : ProjectCodeSaveState()
    object Saved : ProjectCodeSaveState()
}
