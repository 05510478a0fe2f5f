/*
 * Holds the views of one card item: the root card, exposed as cardView, plus its image and text.
 * The cardView and frameLayout arguments are not kept.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView;

    public CardBinding(CardView rootView, CardView cardView, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.cardView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

}
