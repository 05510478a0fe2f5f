package app.course.ui;

import app.course.MediaAdapter;
import app.video.VideoUrlLoader;

import com.telrario.emadchemical.viewmodel.CourseViewModel;

import d.e.i4;

import f.n.b.f_2;

import java.util.Objects;

/**
 * Starts the video lookup for a tapped course item while a progress dialog is shown.
 */
public final class VideoSelectListener implements MediaAdapter.OnFileListener {

    public final CourseFragment fragment;

    public VideoSelectListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileClick(String url) {
        CourseFragment this_ = this.fragment;
        f_2.e(this_, "this$0");
        f_2.e(url, "fileUrl");
        // Shown under the "progress_dialog" tag. VimeoVideoObserver finds it by that tag and
        // dismisses it once a result arrives.
        new ProgressDialogFragment().show(this_.getChildFragmentManager(), "progress_dialog");
        CourseViewModel model = this_.getViewModel();
        // Throws NullPointerException here if the fragment returns no view model.
        Objects.requireNonNull(model);
        f_2.e(url, "videoUrl");
        // Launches the video URL request in the view model's coroutine scope
        i4.r(c.j.b.f_2.v(model), null, null, new VideoUrlLoader(model, url, null), 3, null);
    }
}
