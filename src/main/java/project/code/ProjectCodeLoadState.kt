package project.code

sealed class ProjectCodeLoadState {
    object Idle : ProjectCodeLoadState()
    object Loaded : ProjectCodeLoadState()
}
