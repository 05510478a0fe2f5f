/*
 * Finishes a video lookup. It dismisses the progress dialog that VideoSelectListener shows, and on
 * success offers a dialog listing the available quality options. On error it logs the exception
 * and shows a toast. Picking an option hands it to VideoQualityClickListener.
 */
package app.course.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Observer;

import com.telrario.emadchemical.R;
import com.telrario.emadchemical.model.NetworkResults;
import com.telrario.emadchemical.model.Progressive;
import com.telrario.emadchemical.model.VimeoVideoModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VimeoVideoObserver implements Observer {

    public final CourseFragment fragment;

    public VimeoVideoObserver(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object res) {
        CourseFragment this_ = this.fragment;
        NetworkResults results = (NetworkResults) res;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // findFragmentByTag returns null when no dialog has the tag, and isAdded rules out one
        // that is no longer attached. In either case the dismissal is skipped.
        Fragment dialogFragment = this_.getChildFragmentManager().findFragmentByTag("progress_dialog");
        if (dialogFragment != null && dialogFragment.isAdded()) {
            ((ProgressDialogFragment) dialogFragment).dismiss();
        }

        if (results instanceof NetworkResults.Success) {
            // The options are the progressive files inside the response's request section. An
            // empty list gives a dialog with no rows.
            List<Progressive> options = ((VimeoVideoModel) ((NetworkResults.Success) results).getData()).getRequest().getFiles().getProgressive();
            AlertDialog.Builder builder = new AlertDialog.Builder(this_.context);
            Context context = this_.context;
            // Throws when the fragment is detached and so has no context.
            Intrinsics.checkNotNull(context);
            // ArrayAdapter labels each row with the option's toString, using the platform's
            // single-choice row layout.
            ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.select_dialog_singlechoice);
            adapter.addAll(options);
            builder.setAdapter(adapter, new VideoQualityClickListener(options, this_));
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (results instanceof NetworkResults.Error) {
           ((NetworkResults.Error) results).getException().printStackTrace();
            // The user sees only a generic error string; the details go to standard error on the
            // line above.
            Toast.makeText(this_.context, this_.getString(R.string.error), Toast.LENGTH_LONG).show();
        }

    }
}
