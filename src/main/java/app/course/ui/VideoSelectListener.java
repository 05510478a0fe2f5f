/*
 * Handles a tap on a course unit by showing a progress dialog and starting a coroutine that loads
 * the video's address through the view model.
 */
package app.course.ui;

import app.course.MediaAdapter;
import app.video.VideoUrlLoader;

import com.telrario.emadchemical.viewmodel.CourseViewModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class VideoSelectListener implements MediaAdapter.OnFileListener {

    public final CourseFragment fragment;

    public VideoSelectListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileClick(String url) {
        CourseFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(url, "fileUrl");
        // VimeoVideoObserver finds this dialog by the tag progress_dialog in order to dismiss it,
        // so both places must use the same tag.
        new ProgressDialogFragment().show(this_.getChildFragmentManager(), "progress_dialog");
        CourseViewModel model = this_.getViewModel();
        // Throws NullPointerException if the fragment has no view model, before any request
        // starts.
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(url, "videoUrl");
        // Launches the video URL request in the view model's coroutine scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoUrlLoader(model, url, null));
    }
}
