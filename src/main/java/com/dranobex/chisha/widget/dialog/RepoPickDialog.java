/*
 * Asks the user which candidate restaurant matches a place name, showing a bold header message
 * above a ListView of the repos inside a modal AlertDialog. The constructor builds and shows
 * everything in one pass. Choosing a row posts its position under "list_position", while the
 * rejection button posts "all_not_right" through one of two listener classes, picked by the
 * candidate count.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.SimpleTextAdapter;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RepoPickDialog implements AdapterView.OnItemClickListener {
    AlertDialog dialog;
    Context context;
    List<RepoModel> repos = new ArrayList<>();
    SimpleTextAdapter adapter;
    String message;
    LinearLayout container;
    ListView listView;
    String placeName;
    public RepoPickDialog(List<RepoModel> repos,Context context,String placeName){
        this.repos=repos;
        this.context=context;
        this.placeName=placeName;
        init();
    }

    /**
     * Order matters here. The message must exist before createList puts it in the header, and the
     * container and ListView must exist before createList fills them and showDialog uses the
     * container.
     */
    private void init() {
        createMessage();
        createContainer();
        createList();
        showDialog();
    }

    private void createContainer() {
        container=new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView=new ListView(context);
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setFadingEdgeLength(0);
    }

    private void createList() {
        adapter=new SimpleTextAdapter(context,repos);
        listView.setAdapter(adapter);
        TextView textView=new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(DensityUtils.dp2px(15),DensityUtils.dp2px(25),DensityUtils.dp2px(15),DensityUtils.dp2px(15));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // The header is a separate view above the ListView, not a list header, so row positions
        // start at 0 with the first repo.
        container.addView(textView);
        container.addView(listView);
        listView.setOnItemClickListener(this);
    }

    private void createMessage() {
      // Exactly one candidate gets the singular question; any other count, including zero, gets
      // the plural wording.
      if (repos.size()==1){
          message="「"+placeName+"」 是下面的这个餐馆么？\n他可能是您想找的餐馆";
      }else {
          message="「"+placeName+"」 是下面餐馆的哪一个？\n他们中可能有您想找的餐馆";

      }
    }

    private void showDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(container)
                .setNegativeButton("取消", new RepoPickCancelListener(this));
        // The same count test picks the button label and listener: one repo shows 不是 with
        // RepoPickWrongListener, and any other count shows 都不是 with RepoPickAllWrongListener.
        if (repos.size()!=1){
            builder.setPositiveButton("都不是", new RepoPickAllWrongListener(this));
        }else {
            builder.setPositiveButton("不是", new RepoPickWrongListener(this));
        }
       dialog= builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dialog.cancel();
        EventBus.getDefault().post(i,"list_position");
    }
}
