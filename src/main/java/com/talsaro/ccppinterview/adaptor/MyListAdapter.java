/*
 * Shows a list of QuestionModel items in a RecyclerView, rendering each item's topic as HTML in a
 * single TextView per row. onCreateViewHolder inflates list_item rows and keeps their TextView in
 * a holder, and onBindViewHolder fills that holder for a given position.
 */
package com.talsaro.ccppinterview.adaptor;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsaro.ccppinterview.QuestionModel;
import com.talsaro.ccppinterview.R;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyViewHolder> {

    Context context;
    List<QuestionModel> datalist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  tv_question;

        public MyViewHolder(View view) {
            super(view);

            tv_question = view.findViewById(R.id.tv_question);
        }
    }


    public MyListAdapter(Context context, List<QuestionModel> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so its layout params resolve, but not attached
        // (false), because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QuestionModel questionModel = datalist.get(position);
        // API 24 and above use the two-argument fromHtml with legacy mode; older versions only
        // have the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            holder.tv_question.setText(Html
                    .fromHtml(questionModel.getTopic(), Html.FROM_HTML_MODE_LEGACY));

        }
        else
        {
            holder.tv_question.setText(Html.fromHtml(questionModel.getTopic()));
        }

    }

    @Override
    public int getItemCount() {
        // The position range RecyclerView binds is 0 to size minus one, which keeps
        // datalist.get(position) in bounds.
        return datalist.size();
    }
}
