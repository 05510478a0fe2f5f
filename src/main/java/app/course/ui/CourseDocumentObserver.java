/*
 * Fills the fragment's list with course documents when a document request returns, or shows why it
 * can't. onChanged receives a NetworkResults from LiveData and first hides the progress bar. It
 * then handles Success and Error; a result of any other kind changes nothing else. Tapping an
 * entry goes to LinkClickListener, which opens the address it is given in another app.
 */
package app.course.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import com.telrario.emadchemical.model.CourseDocumentModel;
import com.telrario.emadchemical.model.MediaData;
import com.telrario.emadchemical.model.NetworkResults;

import app.binding.ListBinding;
import app.course.MediaAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CourseDocumentObserver implements Observer {

    public final CourseFragment fragment;

    public CourseDocumentObserver(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object res) {
        CourseFragment this_ = this.fragment;
        NetworkResults results = (NetworkResults) res;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        ListBinding binding = this_.binding;
        View view;
        // The fragment's binding is read again before each use and may be null, so every view
        // access is guarded and skipped when it is null.
        if (binding != null) {
            view = binding.progressBar;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        if (results instanceof NetworkResults.Success) {
            // A server status of 1 marks a usable list. Any other status shows the server's
            // message in textView instead, and the list is left as it was.
            if (((CourseDocumentModel) ((NetworkResults.Success) results).getData()).getMsg().getStatus() == 1) {
                List<MediaData> data = ((CourseDocumentModel) ((NetworkResults.Success) results).getData()).getData();
                // MediaAdapter gets the document list, and through LinkClickListener it hands the
                // URL of each tapped entry back to this fragment.
                MediaAdapter adapter = new MediaAdapter(data, "mobile-app-view-file", new LinkClickListener(this_));
                binding = this_.binding;
                RecyclerView recyclerView = binding == null ? null : binding.recyclerView;
                if (recyclerView != null) {
                    // Two columns, so six documents fill three rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(this_.context, 2));
                }
                binding = this_.binding;
                recyclerView = binding == null ? null : binding.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                }
            } else {
                binding = this_.binding;
                if (binding != null) {
                    view = binding.textView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }

                binding = this_.binding;
                TextView messageView;
                if (binding == null) {
                    messageView = null;
                } else {
                    messageView = binding.textView;
                }

                if (messageView != null) {
                    messageView.setText(((CourseDocumentModel) ((NetworkResults.Success) results).getData()).getMsg().getMessage());
                }
            }
        } else if (results instanceof NetworkResults.Error) {
            // Only visibility changes here, so textView keeps whatever text its layout or an
            // earlier result gave it. The exception goes to standard error.
            binding = this_.binding;
            if (binding != null) {
                view = binding.textView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            ((NetworkResults.Error) results).getException().printStackTrace();
        }

    }
}
