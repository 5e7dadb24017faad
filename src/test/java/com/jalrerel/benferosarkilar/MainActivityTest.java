/*
 * Tests the start screen under Robolectric. Each test launches it with the package's own launcher
 * intent and clicks one button. It then checks where the click led by reading the next started
 * activity or the latest alert dialog. The interstitial's loaded flag is read straight from the
 * activity's reklam.gecisReklam field, so the tests can see both a show using up the loaded ad and
 * a close loading the next one.
 */
package com.jalrerel.benferosarkilar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent has to name MainActivity. If the manifest pointed elsewhere, every
        // test below would run against the wrong screen.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the layout is built and the ads are requested
        // before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void startScreenShowsButtonsBannerAndLoadsInterstitial() {
        // Each of the four buttons must carry a non-empty label.
        for (int id : new int[] {R.id.btnNextActivity, R.id.btnVote, R.id.btnShare, R.id.btnAds}) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
        }
        assertFalse(activity.getSupportActionBar().isShowing());
        // AdView.loadAd is the only place that sets the text "Test Ad", so this text shows that
        // the banner was sent a load request.
        assertEquals("Test Ad", ((TextView) activity.findViewById(R.id.adView)).getText());
        assertTrue(activity.reklam.gecisReklam.isLoaded());
    }

    @Test
    public void songsButtonOpensListThenShowsInterstitial() {
        activity.findViewById(R.id.btnNextActivity).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MucisList.class.getName(), next.getComponent().getClassName());
        // InterstitialAd.show() puts up a dialog only when an ad is loaded. A showing dialog
        // therefore means the ad was ready by the time the list was opened.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void voteOpensStoreLink() {
        activity.findViewById(R.id.btnVote).performClick();
        Intent vote = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        assertTrue(vote.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The page opened must be exactly the app_vote string resource.
        assertEquals(activity.getString(R.string.app_vote), vote.getDataString());
    }

    @Test
    public void shareOffersStoreLinkInChooser() {
        activity.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The real share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, so the wording before the store link can change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.jalrerel.benferosarkilar"));
    }

    @Test
    public void adsButtonShowsInterstitialAndClosingLoadsNext() {
        activity.findViewById(R.id.btnAds).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // show() clears the loaded flag before it raises the dialog, so no ad is ready while the
        // dialog is up.
        assertFalse(activity.reklam.gecisReklam.isLoaded());
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog dismiss callbacks are posted to the main looper. Idling runs onAdClosed, which is
        // where the activity is expected to request the next ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.reklam.gecisReklam.isLoaded());
    }
}
