/*
 * Wraps the Mobile Ads SDK: it creates, loads and shows an interstitial, and loads banner ads.
 * ReklamOlustur must be called before loadGecisReklam or showGecisReklam, because it sets the
 * context and gecisReklam that they use. Once an interstitial is closed, a new one is requested so
 * another can be ready for the next show. Ad unit and test device ids are read from string
 * resources.
 */
package com.jalrerel.benferosarkilar;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Reklam {

    /**
     * Null until ReklamOlustur runs.
     */
    public InterstitialAd gecisReklam;
    private Context context;

    public void ReklamOlustur(Context context) {

        this.context=context;
        Resources resources=context.getResources();

        String gecisReklamIDcontext= String.format(resources.getString(R.string.gecisID));

        gecisReklam = new InterstitialAd(context);
        gecisReklam.setAdUnitId(gecisReklamIDcontext);
        gecisReklam.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){
                    // An interstitial shows only once per load, so a new one is requested after
                    // each close.
                    loadGecisReklam();
            }
            @Override
            public void onAdLoaded(){

            }
            @Override
            public void onAdFailedToLoad(int error){

            }
        });
        loadGecisReklam();

    }
    public void loadGecisReklam(){

        String testdeviceID=String.format(context.getResources().getString(R.string.testDevice));
        String test2deviceID="YOUR_TEST_DEVICE_ID";
        // Both device ids are registered as test devices on the request.
        AdRequest reklamRequestGecis=new AdRequest.Builder()
                .addTestDevice(test2deviceID)
                .addTestDevice(testdeviceID)
                .build();
        gecisReklam.loadAd(reklamRequestGecis);

    }
    public void showGecisReklam(){
        // Does nothing when no ad has finished loading, so callers need no check of their own.
        if (gecisReklam.isLoaded()){
            gecisReklam.show();

        }
    }
    public void BannerReklam(Context context, AdView adview){

        Resources resources=context.getResources();

        String bannerAdIDcontext=String.format(resources.getString(R.string.bannerID));
        String testdeviceID=String.format(resources.getString(R.string.testDevice));
        String test2deviceID="YOUR_TEST_DEVICE_ID";
        // Initializes the SDK before the banner request is sent.
        MobileAds.initialize(context,bannerAdIDcontext);

        AdRequest reklamRequest=new AdRequest.Builder()
                .addTestDevice(test2deviceID)
                .addTestDevice(testdeviceID)
                .build();
        adview.loadAd(reklamRequest);
    }

}
