/*
 * Starts VideoControlActivity with the address of the quality the user picked in the dialog that
 * VimeoVideoObserver builds.
 */
package app.course.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.telrario.emadchemical.VideoControlActivity;
import com.telrario.emadchemical.model.Progressive;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoQualityClickListener implements DialogInterface.OnClickListener {

    public final List options;

    public final CourseFragment fragment;

    public VideoQualityClickListener(List options, CourseFragment fragment) {
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List optionList = this.options;
        CourseFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(optionList, "$optionList");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // which is the index of the tapped row, and the rows were filled from this same list in
        // the same order. With three options, tapping the second gives which 1 and the URL of
        // options.get(1).
        String url = ((Progressive) optionList.get(which)).getUrl();
        Intent intent = new Intent(this_.context, VideoControlActivity.class);
        intent.putExtra("video_url", url);
        this_.startActivity(intent);
    }
}
