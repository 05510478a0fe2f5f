/*
 * Holds the views of a list screen. CourseDocumentObserver and CourseResourceObserver hide
 * progressBar once a result arrives, show textView for a failure or a server message, and put
 * their adapter on recyclerView.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final ConstraintLayout root;
    public final TextView textView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout root, TextView textView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.textView = textView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
