package app.launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import challenge.ChallengeAckMessage

interface ResultLauncherBinder {
    fun setResultLauncher(launcher: ActivityResultLauncher<ChallengeAckMessage>)
    /**
     * The block receives an error string, and the returned launcher takes ChallengeAckMessage
     * input.
     */
    fun createResultLauncher(
        fragment: Fragment,
        block: (error: String) -> Unit
    ): ActivityResultLauncher<ChallengeAckMessage>
}
