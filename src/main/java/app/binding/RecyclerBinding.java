/*
 * Holds a linear root layout with its list view and text view, stored exactly as the caller passes
 * them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public RecyclerBinding(LinearLayout root, RecyclerView recyclerView, TextView textView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
