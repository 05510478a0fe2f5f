/*
 * Wraps the document request in NetworkResults, so any thrown Exception comes back as Error
 * instead of reaching the coroutine caller.
 */
package app.remote

import app.api.ApiHolder
import com.telrario.emadchemical.model.CourseDocumentModel
import com.telrario.emadchemical.model.NetworkResults

suspend fun fetchCourseDocument(documentId: String): NetworkResults<CourseDocumentModel> = try {
    val response = ApiHolder.INSTANCE.retrofitService.fetchCourseDocument(documentId)
    NetworkResults.Success(response)
} catch (e: Exception) {
    NetworkResults.Error(e)
}
