/*
 * Builds a player, attaches it to the player view and starts playing the URL from the "video_url"
 * extra. It keeps the loading bar in step with the player's state. The player lives from onCreate
 * until onDestroy releases it.
 */
package com.telrario.emadchemical;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.binding.VideoPlayerBinding;

/**
 * Plays the chosen quality's URL (the "video_url" extra) in the player view.
 */
public final class VideoControlActivity extends AppCompatActivity {
    public VideoPlayerBinding binding;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_video, null, false);
        binding = new VideoPlayerBinding((ConstraintLayout) root, root.findViewById(R.id.progress_bar_video), root.findViewById(R.id.player_view));
        setContentView(binding.root);

        player = new SimpleExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // The loading bar shows while the player buffers and goes once it is ready or done.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only buffering shows the bar; idle, ready and ended all hide it.
                binding.progressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("video_url")));
        // Preparing starts loading the media, so the state is already buffering when onCreate
        // returns.
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        // Frees the player; afterwards its state reads idle, which VideoTest checks.
        player.release();
        super.onDestroy();
    }
}
