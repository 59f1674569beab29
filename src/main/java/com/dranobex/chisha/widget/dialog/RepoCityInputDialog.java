/*
 * Shows a modal prompt for the city of a restaurant whose photo carries no coordinates. The input
 * starts with the last city stored in AppPreferences, and RepoCityInputShowListener wires the
 * buttons once the dialog is visible. The confirmed value is stored in cityName.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.DensityUtils;

public class RepoCityInputDialog {
    LinearLayout container;
    EditText cityInput;
    String cityName;
    Context context;
    AlertDialog dialog;
    public RepoCityInputDialog(Context context){
        this.context=context;
        buildLayout();
        buildDialog();
    }

    private void buildLayout() {
        container=new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10));
        cityInput=new EditText(context);
        cityInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Prefilled from the saved value; RepoCityConfirmListener writes the value back on
        // confirm.
        cityInput.setText(AppPreferences.getRepoCity());
        cityInput.setHint("输入餐馆所在城市");
        container.addView(cityInput);
    }

    /**
     * The dialog cannot be cancelled by the back key or an outside touch. Its buttons get null
     * listeners here so that their handlers can be replaced after show.
     */
    private void buildDialog() {
        dialog=new AlertDialog.Builder(context).setMessage("由于图片没有坐标，输入餐馆所在城市")
                .setView(container)
                .setPositiveButton("确认",null)
                .setNegativeButton("取消",null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnShowListener(new RepoCityInputShowListener(this));
        dialog.show();
    }
}
