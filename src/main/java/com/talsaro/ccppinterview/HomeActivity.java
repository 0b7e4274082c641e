/*
 * Hosts every screen in one container. DashboardFragment is shown first, and AddFragment pushes
 * later screens onto the back stack with the Up arrow shown. Up pops those screens through
 * onBackPressed. The interstitial is requested at start and again after each showInterstitialAds
 * call.
 */
package com.talsaro.ccppinterview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // This runs only on a first start. After recreation the fragment manager restores the
        // shown fragment itself, and a new dashboard here would replace it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DashboardFragment()).commit();
        }
    }

    /**
     * Replaces the shown fragment, so the one beneath resumes again when this is popped.
     */
    public void AddFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag)
                .addToBackStack(tag).commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void reinitializeToolbar() {
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void showInterstitialAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // The ad is requested again whether or not one was shown, and an ad that is not ready is
        // skipped, not waited for.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly like Back: it pops one back-stack entry, or finishes the activity at the
        // dashboard. Returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
