/*
 * Reads the meal type from the input and rejects empty text with a toast. Otherwise it posts the
 * value under the "meal_type" tag, hides the keyboard and closes the dialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranobex.chisha.utils.ToastUtils;

import org.simple.eventbus.EventBus;

class MealTypeConfirmListener implements View.OnClickListener {
    final MealTypeInputShowListener owner;
    MealTypeConfirmListener(MealTypeInputShowListener owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        // Removes every space character, not just those at the ends: " 午 餐 " becomes "午餐", and
        // all-space input becomes empty.
        owner.owner.mealType=owner.owner.input.getText().toString().replace(" ","");
        if (owner.owner.mealType.isEmpty()){
            ToastUtils.showToast(owner.owner.context,"输入不能为空");
        }else {
            EventBus.getDefault().post(owner.owner.mealType,"meal_type");
            InputMethodManager  imm = (InputMethodManager)(owner.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(owner.owner.input.getWindowToken(), 0);
            owner.owner.dialog.cancel();
            owner.owner.dialog.dismiss();
        }
    }
}
