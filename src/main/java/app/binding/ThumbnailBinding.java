/*
 * Keeps only the root layout of a thumbnail view; the image view argument is not stored.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailBinding {
    public final ConstraintLayout root;

    public ThumbnailBinding(ConstraintLayout root, ImageView imageView) {
        this.root = root;
    }

}
