/*
 * Collects a price and posts it as a String on EventBus under SET_PRICE. tv_no_limited sends "-1",
 * and tv_confirm sends whatever text is in etPrice. Construction inflates, binds and builds the
 * dialog. show displays it, focuses the field and attaches an editor action listener.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;

import org.simple.eventbus.EventBus;

public class SetPriceDialog {
    View view;
    Context context;
    Dialog dialog;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.et_price)
    EditText etPrice;

    @OnClick(R.id.tv_no_limited)
    void setPriceWizoutLtd() {
        // The payload is a String, so subscribers must parse it. "-1" stands in for any typed
        // value here.
        EventBus.getDefault().post("-1", "SET_PRICE");
        dialog.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void setPrice() {
        // The text is sent as typed with no check, so an empty field posts an empty string.
        EventBus.getDefault().post(etPrice.getText().toString(), "SET_PRICE");
        dialog.dismiss();
    }

    public SetPriceDialog(Context context) {
        this.context = context;
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_set_price, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();
        etPrice.requestFocus();
        // The listener is set on every show and replaces any earlier one on the field.
        etPrice.setOnEditorActionListener(new PriceEditorActionListener(this));
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // No gravity is set, so the window keeps its default placement.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }
}
