/*
 * Adds a project-id header taken from the session's selected project to requests that do not
 * already carry one.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import app.offline.SessionStorage

class ProjectInterceptor(private val sessionPreferences: SessionStorage) : Interceptor {

    private fun getSelectedUserProject() = sessionPreferences.selectedProject

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The flag is true when the request already has a project-id header; that caller-supplied
        // value is then kept and the session is not consulted.
        val isRequiresProjectHeader = chain.request().header("project-id") != null

        if (isRequiresProjectHeader) {
            Logger.debug("** Project header is empty because is not needed")
        } else {
            // If no project is selected or it has no id, the outer elvis logs and the request goes
            // out without the header.
            getSelectedUserProject()?.id?.let { projectId ->
                Logger.debug("** Project header with project-id = $projectId")
                requestBuilder.addHeader("project-id", projectId)
                    ?: Logger.debug("** Project header is empty")
            } ?: Logger.debug("** Project header is empty")
        }

        return chain.proceed(requestBuilder.build())
    }
}
