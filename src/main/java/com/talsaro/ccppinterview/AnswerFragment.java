/*
 * Shows one question and its answer. The topic HTML is rendered into a text view, and the answer
 * HTML is loaded into a WebView. The "type" argument picks a C or C++ icon, and for program
 * categories it also fetches an output image over the network. onCreate prepares the image loader
 * and display options that onCreateView later uses. onCreateView needs arguments holding a
 * serialized QuestionModel under "item" and a string under "type". Destroying the screen asks the
 * hosting HomeActivity to show an interstitial ad.
 */
package com.talsaro.ccppinterview;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AnswerFragment extends Fragment {
    QuestionModel questionModel;
    TextView tv_question;
    WebView tv_answer;
    ImageView news_image_holder,img_output;
    ImageLoader imageLoader;
    AdView mAdView;
    DisplayImageOptions options;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance(); // Get singleton instance
        // The loader must be initialised before the displayImage calls in onCreateView, so this
        // runs on every onCreate.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // The image is cached in memory and on disk and delivered through a Handler created on
        // this thread. The same transparent icon is shown while loading, for an empty URI and on
        // failure, so a missing output image leaves the view blank.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).handler(new Handler())
                .showImageOnLoading(R.mipmap.trans_icon)
                .showImageForEmptyUri(R.mipmap.trans_icon)
                .showImageOnFail(R.mipmap.trans_icon).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.answer_layout,container,false);
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        questionModel = (QuestionModel) getArguments().getSerializable("item");
        img_output = rootView.findViewById(R.id.img_output);
        // Hidden by default; only the two program branches below make it visible.
        img_output.setVisibility(View.GONE);
        tv_question = rootView.findViewById(R.id.tv_question);
        tv_answer = rootView.findViewById(R.id.tv_answer);
        news_image_holder = rootView.findViewById(R.id.news_image_holder);
        // API 24 and above need the flag argument; older releases only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_question.setText(Html.fromHtml(questionModel.getTopic(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_question.setText(Html.fromHtml(questionModel.getTopic()));
        }
        // The answer is HTML: the WebView gets it as it is, markup, entities, "#" and "%" included.
        tv_answer.loadDataWithBaseURL(null, questionModel.getAnswer(), "text/html", "UTF-8", null);
        String type = getArguments().getString("type");
        // Types are compared trimmed and ignoring case, so " c programs " matches "C Programs".
        // Any type that matches none of the six named ones, "C++ Programs" included, falls through
        // to the final else.
        if(type.trim().equalsIgnoreCase("C Interview Questions")){
            news_image_holder.setImageResource(R.mipmap.c);
         }else if(type.trim().equalsIgnoreCase("C Tutorial")){
            news_image_holder.setImageResource(R.mipmap.c);
        }else if(type.trim().equalsIgnoreCase("C Programs")){
            news_image_holder.setImageResource(R.mipmap.c);
            // The image name is the trimmed topic with ".png" appended, so the topic text must
            // match the server file name.
            imageLoader.displayImage("http://content-server.example//coutput/"+questionModel.getTopic().trim()+".png", img_output,options);
            img_output.setVisibility(View.VISIBLE);
        }else if(type.trim().equalsIgnoreCase("C Exercise")){
            news_image_holder.setImageResource(R.mipmap.c);
        }else if(type.trim().equalsIgnoreCase("C++ Interview Questions")){
            news_image_holder.setImageResource(R.mipmap.cpp);
        }else if(type.trim().equalsIgnoreCase("C++ Tutorial")){
            news_image_holder.setImageResource(R.mipmap.cpp);
        }else{
            // This catch-all branch loads from the C++ output folder for every unmatched type.
            news_image_holder.setImageResource(R.mipmap.cpp);
            imageLoader.displayImage("http://content-server.example//cppoutput/"+questionModel.getTopic().trim()+".png", img_output,options);
            img_output.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        // The cast requires this fragment to be hosted by HomeActivity.
        super.onDestroy();
        ((HomeActivity) getActivity()).showInterstitialAds();
    }

}
