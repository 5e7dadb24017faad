/*
 * Start screen: shows a banner, hides the action bar and routes its four buttons through a single
 * onClick switch. An interstitial is prepared in onCreate so that it can be shown when opening the
 * song list or pressing the ads button. The other buttons open the vote address from a string
 * resource or share the store page as text.
 */
package com.jalrerel.benferosarkilar;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    Button btnNextActivity,btnVote,btnShare,btnAds,btnAllApps;
    private AdView mAdView;
    Reklam reklam = new Reklam();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        mAdView=(AdView)findViewById(R.id.adView);
        btnNextActivity=(Button)findViewById(R.id.btnNextActivity);
        btnVote=(Button)findViewById(R.id.btnVote);
        btnShare=(Button)findViewById(R.id.btnShare);
        btnAds=(Button)findViewById(R.id.btnAds);

        btnNextActivity.setOnClickListener(this);
        btnVote.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAds.setOnClickListener(this);

        getSupportActionBar().hide();

        // Must run before showGecisReklam, because it creates the interstitial that
        // showGecisReklam uses.
        reklam.ReklamOlustur(this);
        reklam.BannerReklam(this,mAdView);

    }

    @Override
    public void onClick(View v) {

        // A browsable view intent is built on every click but is used only by the vote case.
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        Resources resources = this.getResources();

        switch (v.getId()){
            case R.id.btnNextActivity:
                Intent intent1=new Intent(this,MucisList.class);
                startActivity(intent1);
                // Shown only if an interstitial has finished loading; otherwise only the list
                // opens.
                reklam.showGecisReklam();
                break;

            case R.id.btnAds:
                reklam.showGecisReklam();
                break;

            case R.id.btnVote:
                // The target address comes from the app_vote string resource.
                intent.setData(Uri.parse(String.format(resources.getString(R.string.app_vote))));
                startActivity(intent);
                break;

            case R.id.btnShare:
                Intent sharIntent=new Intent(Intent.ACTION_SEND);
                sharIntent.setType("text/plain");
                // Shares the app's store page address as plain text through a chooser.
                sharIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.jalrerel.benferosarkilar");
                startActivity(Intent.createChooser(sharIntent,"choose one"));
                break;


        }
    }

}
