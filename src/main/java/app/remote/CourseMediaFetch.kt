/*
 * Fetches a course resource by id and returns Success with the body, or Error holding any
 * Exception the call raised.
 */
package app.remote

import app.api.ApiHolder
import com.telrario.emadchemical.model.CourseResourceModel
import com.telrario.emadchemical.model.NetworkResults

suspend fun fetchCourseMedia(mediaId: String): NetworkResults<CourseResourceModel> = try {
    val response = ApiHolder.INSTANCE.retrofitService.fetchCourseResource(mediaId)
    NetworkResults.Success(response)
} catch (e: Exception) {
    NetworkResults.Error(e)
}
