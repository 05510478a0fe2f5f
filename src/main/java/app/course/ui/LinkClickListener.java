/*
 * Opens a tapped document's URL in whichever installed app handles ACTION_VIEW for it, and shows
 * an error toast when no app does.
 */
package app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import app.course.MediaAdapter;

import com.telrario.emadchemical.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements MediaAdapter.OnFileListener {

    public final CourseFragment fragment;

    public LinkClickListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileClick(String url) {
        CourseFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Context context = this_.context;
        PackageManager manager;
        if (context == null) {
            manager = null;
        } else {
            manager = context.getPackageManager();
        }
        // Throws when the fragment has no context, as when it is not attached, before the intent
        // lookup is made.
        Intrinsics.checkNotNull(manager);
        // resolveActivity returns null when no activity matches; startActivity would then throw
        // ActivityNotFoundException, so the toast is shown instead.
        if (intent.resolveActivity(manager) != null) {
            this_.startActivity(intent);
        } else {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this_.context, this_.getString(R.string.error), 1).show();
        }
    }

}
