package app.viewmodel

import app.remote.fetchCourseMedia
import com.telrario.emadchemical.model.CourseResourceModel
import com.telrario.emadchemical.model.NetworkResults
import com.telrario.emadchemical.viewmodel.CourseViewModel
import kotlin.coroutines.Continuation

/**
 * Launched in the view model's scope: fetches a course's units and videos into courseResource.
 */
class LoadVideoCoroutine(viewModel: CourseViewModel, url: String, completion: Continuation<*>?) :
    FetchCoroutine<NetworkResults<CourseResourceModel>>(viewModel.courseResource, { fetchCourseMedia(url) })
