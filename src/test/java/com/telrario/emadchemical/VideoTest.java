/*
 * Starts the player screen on a media file from the course server. It then follows the player
 * through buffering, ready or ended, and release, checking that the loading bar tracks each state.
 */
package com.telrario.emadchemical;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 7: the chosen quality plays in the player view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void chosenQualityPlays() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("video_url", Host.server() + "media/12/360p.wav");
        // Only create runs first, so the state right after onCreate can be checked before the
        // activity starts.
        ActivityController<VideoControlActivity> controller = Robolectric.buildActivity(VideoControlActivity.class, intent).create();
        VideoControlActivity video = controller.get();
        // The activity's player is the one the view shows.
        assertEquals(video.player, video.binding.playerView.getPlayer());
        // Loading: the player buffers the media from the server, with the loading bar showing.
        assertEquals(Player.STATE_BUFFERING, video.player.getPlaybackState());
        assertEquals(View.VISIBLE, video.binding.progressBar.getVisibility());
        controller.start().resume().visible();
        // A short file may end before the check sees ready, so ended is accepted too.
        Host.until("the player to be ready", () -> video.player.getPlaybackState() == Player.STATE_READY
                || video.player.getPlaybackState() == Player.STATE_ENDED);
        assertEquals(View.GONE, video.binding.progressBar.getVisibility());
        // No playback error was raised while loading the file.
        assertEquals(null, video.player.getPlayerError());
        // The screen going releases the player.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, video.player.getPlaybackState());
    }
}
