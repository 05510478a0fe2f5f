/*
 * Dialog fragment that shows a progress bar inflated from its own layout and keeps the views in a
 * binding.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.telrario.emadchemical.R;

import app.binding.LoadingBinding;

/**
 * The Progress dialog fragment.
 */
public final class ProgressDialogFragment extends DialogFragment {
    public LoadingBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.progress_dialog, viewGroup, false);

        // If the layout lacks the progress bar, the exception names its id; the root must be a
        // RelativeLayout or the cast fails.
        int id = R.id.progress_bar;
        ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            LoadingBinding main = new LoadingBinding((RelativeLayout)inflate, progressBar);

            this.binding = main;
            if (main != null) {
                return inflate;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        // The binding outlives onDestroyView and is released only when the fragment itself is
        // destroyed.
        binding = null;
        super.onDestroy();
    }
}
