/*
 * Builds and immediately shows a modal prompt asking for a meal type, using a single padded
 * EditText. The constructor must build the layout before the dialog because the dialog takes the
 * container as its view. MealTypeInputShowListener wires the buttons once the dialog appears, and
 * a confirmed value ends up in mealType and on the event bus.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranobex.chisha.utils.DensityUtils;

public class MealTypeInputDialog {
    String mealType;
    LinearLayout container;
    EditText input;
    AlertDialog dialog;
    Context context;
    public MealTypeInputDialog(Context context){
        this.context=context;
        buildLayout();
        buildDialog();
    }

    private void buildLayout() {
        container=new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Pads the container by 10dp on each side, converted to pixels for the current density.
        container.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10));
        input=new EditText(context);
        input.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(input);
        input.requestFocus();

    }

    private void buildDialog() {
        // The buttons are created with null listeners so that they exist; their real handlers are
        // attached on show.
        dialog=new AlertDialog.Builder(context)
                .setMessage("输入就餐类型")
                .setView(container)
                .setPositiveButton("确认",null)
                .setNegativeButton("取消",null)
                .create();
        // Neither outside touches nor the back key close this dialog, so only the two buttons can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnShowListener(new MealTypeInputShowListener(this));
        // The ALWAYS_VISIBLE soft-input mode set below opens the keyboard with the dialog, so the
        // focused input can be typed into at once.
        dialog.show();
        InputMethodManager  imm = (InputMethodManager)(context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // 得到InputMethodManager的实例
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
