/*
 * Landing screen with a banner ad and two images. Tapping one opens the C or C++ tab screen
 * through the hosting HomeActivity's AddFragment. Each time it resumes, it asks HomeActivity to
 * reset its toolbar.
 */
package com.talsaro.ccppinterview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DashboardFragment extends Fragment {
    ImageView img_c,img_cpp;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_dashboard, null);
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        img_c = rootView.findViewById(R.id.img_c);
        img_cpp = rootView.findViewById(R.id.img_cpp);
        img_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh fragment is created on every tap and added under the tag "CTabFragment".
                CTabFragment cTabFragment = new CTabFragment();
                ((HomeActivity)getActivity()).AddFragment(cTabFragment,"CTabFragment");
            }
        });
        img_cpp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CPPTabFragment cppTabFragment = new CPPTabFragment();
                ((HomeActivity)getActivity()).AddFragment(cppTabFragment,"CPPTabFragment");
            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        // This runs every time the dashboard returns to the foreground, so the toolbar is restored
        // after leaving a sub-screen.
        super.onResume();
        ((HomeActivity)getActivity()).reinitializeToolbar();

    }

}
