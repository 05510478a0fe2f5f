package app.video

import app.remote.fetchVimeoVideo
import app.viewmodel.FetchCoroutine
import com.telrario.emadchemical.model.NetworkResults
import com.telrario.emadchemical.model.VimeoVideoModel
import com.telrario.emadchemical.viewmodel.CourseViewModel
import kotlin.coroutines.Continuation

/**
 * Launched in the view model's scope: fetches a video's config, with its qualities, into vimeoVideo.
 */
class VideoUrlLoader(viewModel: CourseViewModel, url: String, completion: Continuation<*>?) :
    FetchCoroutine<NetworkResults<VimeoVideoModel>>(viewModel.vimeoVideo, { fetchVimeoVideo(url) })
