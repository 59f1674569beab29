/*
 * Takes the trimmed city name from the input and rejects empty text with a toast. Otherwise it
 * posts the name under the "repo_city" tag, saves it to AppPreferences, hides the keyboard and
 * closes the dialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.ToastUtils;

import org.simple.eventbus.EventBus;

class RepoCityConfirmListener implements View.OnClickListener {
    final RepoCityInputShowListener owner;
    RepoCityConfirmListener(RepoCityInputShowListener owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View view) {
        owner.owner.cityName=owner.owner.cityInput.getText().toString().trim();
        if (owner.owner.cityName.isEmpty()){
            ToastUtils.showToast(owner.owner.context,"输入不能为空");
        }else {
            EventBus.getDefault().post(owner.owner.cityName,"repo_city");
            // Saved so that the next RepoCityInputDialog starts prefilled with this city.
            AppPreferences.saveRepoCity(owner.owner.cityName);
            InputMethodManager imm = (InputMethodManager) (owner.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE));
           // Hides the keyboard by window token, like the MealType dialog.
           imm.hideSoftInputFromWindow(owner.owner.cityInput.getWindowToken(),0);
            owner.owner.dialog.cancel();
        }
    }
}
