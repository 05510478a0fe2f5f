package app.viewmodel

import app.remote.fetchCourseDocument
import com.telrario.emadchemical.model.CourseDocumentModel
import com.telrario.emadchemical.model.NetworkResults
import com.telrario.emadchemical.viewmodel.CourseViewModel
import kotlin.coroutines.Continuation

/**
 * Launched in the view model's scope: fetches a course's documents into courseDocument.
 */
class LoadDocumentCoroutine(viewModel: CourseViewModel, url: String, completion: Continuation<*>?) :
    FetchCoroutine<NetworkResults<CourseDocumentModel>>(viewModel.courseDocument, { fetchCourseDocument(url) })
