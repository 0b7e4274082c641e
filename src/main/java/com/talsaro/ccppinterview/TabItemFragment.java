/*
 * Lists the questions of one category. The "type" argument is mapped to a server task name, the
 * list is fetched with Retrofit and shown in a RecyclerView, and tapping a row opens
 * AnswerFragment with that question and the same type. Without a connection, an error dialog
 * offers a retry that checks the network again and either loads or shows the dialog again. The
 * response callback sets questionList before building the adapter from it, and the click listener
 * reads the same field. Tapped positions therefore index the list the rows were built from.
 */
package com.talsaro.ccppinterview;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talsaro.ccppinterview.adaptor.MyListAdapter;
import com.talsaro.ccppinterview.rest.ApiClient;
import com.talsaro.ccppinterview.rest.ApiInterface;
import com.talsaro.ccppinterview.rest.RecyclerItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabItemFragment extends Fragment{
    List<QuestionModel> questionList;
    RecyclerView recycler_view;
    String type,param;
    private AdView mAdView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_item_layout, container, false);
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        recycler_view=rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter built over this same list, so it is within
                // bounds.
                QuestionModel questionModel = questionList.get(position);
                Bundle args = new Bundle();
                AnswerFragment answerFragment = new AnswerFragment();
                args.putSerializable("item", questionModel);
                // The type is stored as a Serializable, but AnswerFragment reads it with
                // getString, which works because the value is a String.
                args.putSerializable("type",type);
                answerFragment.setArguments(args);
                ((HomeActivity)getActivity()).AddFragment(answerFragment,"answer");
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        // The listener above reads type only at click time, so setting it after registration is
        // fine.
        type=getArguments().getString("type");
        // The match ignores surrounding spaces and case. Anything that matches none of the six
        // names, including "C++ Programs", maps to "get_CPPPrograms".
        if(type.trim().equalsIgnoreCase("C Interview Questions")){
            param = "get_CInterviewQuestions";
        }else if(type.trim().equalsIgnoreCase("C Tutorial")){
             param = "get_CTutorial";
        }else if(type.trim().equalsIgnoreCase("C Programs")){
             param = "get_CPrograms";
        }else if(type.trim().equalsIgnoreCase("C Exercise")){
             param = "get_CExercise";
        }else if(type.trim().equalsIgnoreCase("C++ Interview Questions")){
             param = "get_CPPInterviewQuestions";
        }else if(type.trim().equalsIgnoreCase("C++ Tutorial")){
             param = "get_CPPTutorial";
        }else{
             param = "get_CPPPrograms";
        }
        if (isNetworkConnected(getActivity())) {
            getTutorial(param);
        } else {
            showNoConnectivityDialog(getActivity(), param);
        }
        return rootView;
    }

    /**
     * The same task name is captured for the retry button, so a retry repeats the original
     * request.
     */
    public void showNoConnectivityDialog(Context context,final String param) {
        new AwesomeErrorDialog(context)
                .setTitle(R.string.app_name)
                .setMessage("No Internet Connection ")
                .setColoredCircle(R.color.dialogErrorBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white)
                .setCancelable(true).setButtonText(context.getString(R.string.dialog_ok_button))
                .setButtonBackgroundColor(R.color.dialogErrorBackgroundColor)
                .setButtonText("Retry")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        // Each retry checks the network again. While still offline it opens a new
                        // dialog, so the user can keep retrying indefinitely.
                        if (isNetworkConnected(getActivity())) {
                            getTutorial(param);
                        } else {
                            showNoConnectivityDialog(getActivity(),param);
                        }                    }
                })
                .show();
    }

    /**
     * Returns true while a connection is still being set up, and false when no network is active.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }


    /**
     * The task name goes into the request map under "task". The call is queued asynchronously, and
     * the progress dialog shown first is dismissed in both the success and failure callbacks.
     */
    public void getTutorial(String task) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            ApiInterface apiService  = ApiClient.getClient().create(ApiInterface.class);
            Map<String, String> map = new HashMap<>();
            map.put("task",task);
            Call<List<QuestionModel>> call = apiService.getTutorial(map);
            call.enqueue(new Callback<List<QuestionModel>>() {
                @Override
                public void onResponse(Call<List<QuestionModel>> call, Response<List<QuestionModel>> response) {
                    // The body is null for unsuccessful responses. A null or empty list leaves the
                    // RecyclerView without a new adapter, so nothing new appears.
                    questionList = response.body();
                    if (questionList != null) {
                        if (questionList.size() > 0) {
                            MyListAdapter myListAdapter = new MyListAdapter(getActivity(), questionList);
                            recycler_view.setAdapter(myListAdapter);
                        }
                    }
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                  }
                @Override
                public void onFailure(Call<List<QuestionModel>> call, Throwable t) {
                    // After the fragment detaches, getActivity returns null, and the Toast would
                    // have no context.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });

        }catch(Exception e){
            // This only covers the synchronous setup before enqueue; exceptions thrown later
            // inside the callbacks are not caught here.
            e.printStackTrace();
        }

    }
}
