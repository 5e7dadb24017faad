/*
 * Song screen: builds a fixed list of twelve songs with their raw resource ids, binds it to
 * CustomMusicAdapter and loads a banner. The adapter looks up its playback controls in this
 * screen's layout, so setContentView has to run before the adapter is made. onDestroy stops the
 * adapter's refresh loop and player, and back asks for confirmation before leaving.
 */
package com.jalrerel.benferosarkilar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MucisList extends AppCompatActivity {

    private ListView songList;
    private ArrayList<Music> music;
    private CustomMusicAdapter adapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mucis_list);

        songList = (ListView) findViewById(R.id.listView1);


        mAdView=(AdView)findViewById(R.id.adView);

        music = new ArrayList<Music>();
        // The list is filled before the adapter is created, so getCount sees every song from the
        // first layout pass.
        Muzikler();

        // The constructor finds the play, next, previous and seek views in activity_mucis_list, so
        // it must come after setContentView.
        adapter = new CustomMusicAdapter(this, R.layout.custom_music_item, music);
        songList.setAdapter(adapter);

        getSupportActionBar().hide();

        // Only the banner is loaded here; this screen's interstitial is created by the adapter.
        Reklam reklam=new Reklam();
        reklam.BannerReklam(this,mAdView);


    }
    @Override
    protected void onDestroy() {
        // Ends the Handler loop and releases the player before the Activity is torn down.
        adapter.stopMusic();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder ad = new AlertDialog.Builder(MucisList.this);
        ad.setMessage(R.string.dialogSetMessage);
        // A null listener means the negative button only dismisses the dialog.
        ad.setNegativeButton(R.string.dialogsetNegativeButton, null);
        ad.setPositiveButton(R.string.dialogsetPositiveButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                MucisList.this.finish();
                // A positive answer finishes this screen and ends the process.
                System.exit(0);

                Intent intent=new Intent(MucisList.this,MainActivity.class);
                startActivity(intent);

            }
        });
        ad.show();
    }

    /**
     * List order is playback order; next, previous and auto-advance step through these indexes and
     * wrap at both ends.
     */
    private void Muzikler() {
        music.add(new Music("Demet Akalın", R.raw.a1));
        music.add(new Music("Fight Kulüp", R.raw.a2));
        music.add(new Music("3 2 1", R.raw.a3));
        music.add(new Music("Babafingo", R.raw.a4));
        music.add(new Music("Biladerim İçin", R.raw.a5));
        music.add(new Music("Buldum", R.raw.a6));
        music.add(new Music("Diskotek", R.raw.a7));
        music.add(new Music("Jenga", R.raw.a8));
        music.add(new Music("Kimlerdesin", R.raw.a9));
        music.add(new Music("Mahallemiz Esmer", R.raw.a10));
        music.add(new Music("Motivasyon", R.raw.a11));
        music.add(new Music("Yaylan", R.raw.a12));
    }

}
