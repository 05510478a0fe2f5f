/*
 * Keeps only the root layout of a loading view; the progress bar argument is not stored.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public final class LoadingBinding {

    public final RelativeLayout root;

    public LoadingBinding(RelativeLayout root, ProgressBar progressBar) {
        this.root = root;
    }

}
