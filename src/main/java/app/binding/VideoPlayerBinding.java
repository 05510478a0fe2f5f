/*
 * Holds a video screen's root layout, its ExoPlayer PlayerView and a progress bar, stored as the
 * constructor receives them.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayerBinding {

    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final PlayerView playerView;

    public VideoPlayerBinding(ConstraintLayout root, ProgressBar progressBar, PlayerView playerView) {
        this.root = root;
        this.progressBar =progressBar;
        this.playerView = playerView;
    }
}
