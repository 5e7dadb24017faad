/*
 * Tests the song list screen by driving it through its own views and reading the results from the
 * adapter's MediaPlayer field mp and from Robolectric's shadows. A media info provider gives every
 * source the same length, so time labels and seekbar values are known in advance. The adapter's
 * static fields pos and adetsay outlive one activity, so they are reset before each screen is
 * built. Playback time moves only when the main looper's clock is advanced, which runs the
 * screen's timed refresh and fires the end of a song.
 */
package com.jalrerel.benferosarkilar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

/** The song list and its player, driven through the screen's own views. */
@RunWith(RobolectricTestRunner.class)
public class MucisListTest {

    /**
     * 185000 ms is also the value expected as the seekbar's maximum.
     */
    private static final int DURATION = 185000;

    private ActivityController<MucisList> controller;
    private MucisList activity;
    private ListView list;
    private CustomMusicAdapter adapter;

    @Before
    public void startList() {
        // Robolectric's player decodes nothing: every song is told to last 3 min 5 sec.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(DURATION, 0));
        // These statics keep their values between tests in the same JVM. Without this reset, one
        // test's song position or count would carry over into the next.
        CustomMusicAdapter.pos = 0;
        CustomMusicAdapter.adetsay = 1;
        controller = Robolectric.buildActivity(MucisList.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView1);
        // The cast to CustomMusicAdapter gives the tests access to its mp player.
        adapter = (CustomMusicAdapter) list.getAdapter();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void tapSong(int position) {
        // getChildAt indexes only the rows currently laid out, so this helper is used just for the
        // first rows.
        list.getChildAt(position).performClick();
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.txtSelectName)).getText().toString();
    }

    private int playingSong() {
        // Asserting that the player is playing first makes a paused or released player fail here,
        // instead of returning an old source id.
        assertTrue(adapter.mp.isPlaying());
        return shadowOf(adapter.mp).getSourceResId();
    }

    private int playIcon() {
        ImageButton play = activity.findViewById(R.id.btnPlay);
        // getCreatedFromResId tells which drawable resource the play button was last given.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheTwelveSongsWithBanner() {
        assertEquals(12, adapter.getCount());
        assertEquals("Demet Akalın", ((TextView) list.getChildAt(0).findViewById(R.id.txtSongName)).getText());
        // getView with a null convertView builds row 11 on its own, whether or not it is on
        // screen.
        TextView last = adapter.getView(11, null, list).findViewById(R.id.txtSongName);
        assertEquals("Yaylan", last.getText());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Test Ad", ((TextView) activity.findViewById(R.id.adView)).getText());
    }

    @Test
    public void tappedSongPlaysWithTimesAndLabel() {
        tapSong(1);
        // Row positions map to raw resources shifted by one: row 1 plays a2, row 0 plays a1 and
        // row 11 plays a12.
        assertEquals(R.raw.a2, playingSong());
        assertEquals(R.drawable.ic_pause, playIcon());
        assertEquals("3 min, 5 sec", ((TextView) activity.findViewById(R.id.txtSeekSon)).getText());
        // The start label reads 0 because no clock time has passed since the tap.
        assertEquals("0 min, 0 sec", ((TextView) activity.findViewById(R.id.txtSeekBas)).getText());
        assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.seekbar)).getMax());
        assertEquals("Fight Kulüp", label());
        TextView name = activity.findViewById(R.id.txtSelectName);
        // The label of the selected song is highlighted in yellow.
        assertEquals(Color.YELLOW, ((ColorDrawable) name.getBackground()).getColor());
    }

    @Test
    public void playWithNoPlayerStartsFirstSongThenPausesAndResumes() {
        // Even with a stale pos of 5, the first press of play must start a1, not a6.
        CustomMusicAdapter.pos = 5; // left over from an earlier list
        click(R.id.btnPlay);
        assertEquals(R.raw.a1, playingSong());
        assertEquals("Demet Akalın", label());
        click(R.id.btnPlay);
        assertFalse(adapter.mp.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
        click(R.id.btnPlay);
        assertTrue(adapter.mp.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());
    }

    @Test
    public void previousAndNextWrapAtBothEnds() {
        tapSong(0);
        MediaPlayer first = adapter.mp;
        click(R.id.btnNext);
        assertEquals(R.raw.a2, playingSong());
        // Moving to another song must release the previous player, which Robolectric reports as
        // State.END.
        assertEquals(State.END, shadowOf(first).getState());
        click(R.id.btnPrevios);
        // From a2, the first press goes back to a1 and the second wraps round to a12.
        click(R.id.btnPrevios);
        assertEquals(R.raw.a12, playingSong());
        assertEquals("Yaylan", label());
        // From a12, next wraps round to a1.
        click(R.id.btnNext);
        assertEquals(R.raw.a1, playingSong());
        assertEquals("Demet Akalın", label());
    }

    @Test
    public void releasingSeekbarSeeksPlayer() {
        tapSong(0);
        SeekBar seekbar = activity.findViewById(R.id.seekbar);
        seekbar.setProgress(60000);
        // setProgress called from code does not fire onStopTrackingTouch, so the test calls the
        // listener itself to act like a finger letting go at 60000.
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, adapter.mp.getCurrentPosition());
    }

    @Test
    public void progressFollowsPlayerAndFinishedLastSongIsFollowedByFirst() {
        tapSong(0);
        // Tapping row 0 and then pressing previous lands on a12, the last song, so the song's end
        // must wrap round to the first one.
        click(R.id.btnPrevios);
        // After 61000 ms the refresh should show 1 min 1 sec and set the seekbar to 61000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        assertEquals("1 min, 1 sec", ((TextView) activity.findViewById(R.id.txtSeekBas)).getText());
        assertEquals(61000, ((SeekBar) activity.findViewById(R.id.seekbar)).getProgress());
        MediaPlayer finished = adapter.mp;
        // This covers the remaining 124000 ms plus 100 ms, just past the end, so completion fires,
        // starts a1 and releases the finished player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION - 61000 + 100));
        assertEquals(R.raw.a1, playingSong());
        assertEquals("Demet Akalın", label());
        assertEquals(State.END, shadowOf(finished).getState());
    }

    @Test
    public void closingListReleasesPlayerAndStopsRefresh() {
        tapSong(0);
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(adapter.mp).getState());
        SeekBar seekbar = activity.findViewById(R.id.seekbar);
        // The progress is set to 0 and then one second is idled. If the refresh were still running
        // it would overwrite the value, so a 0 afterwards shows the refresh has stopped.
        seekbar.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, seekbar.getProgress());
    }

    @Test
    public void fourthCountedActionShowsInterstitial() {
        tapSong(0);
        click(R.id.btnPlay);
        click(R.id.btnPrevios);
        // Starting from adetsay = 1, the tap, play and previous presses do not yet bring up the
        // interstitial.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(R.id.btnNext);
        // The fourth counted action, next, is the one that shows it.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void backAsksAndNoKeepsList() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // Back does not finish the screen at once. It first asks for confirmation with the
        // dialogSetMessage text.
        assertEquals(activity.getString(R.string.dialogSetMessage), message.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal from the No button finish, after which the dialog is gone and
        // the activity is still running.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
