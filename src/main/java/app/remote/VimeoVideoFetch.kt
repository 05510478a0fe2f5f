/*
 * Requests Vimeo video data by id; any Exception from the service call is caught and returned as
 * Error rather than rethrown.
 */
package app.remote

import app.api.ApiHolder
import com.telrario.emadchemical.model.NetworkResults
import com.telrario.emadchemical.model.VimeoVideoModel

suspend fun fetchVimeoVideo(videoId: String): NetworkResults<VimeoVideoModel> = try {
    val response = ApiHolder.INSTANCE.retrofitService.fetchVimeoVideo(videoId)
    NetworkResults.Success(response)
} catch (e: Exception) {
    NetworkResults.Error(e)
}
