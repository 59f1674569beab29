package com.dranobex.chisha.ui.fragment.Repo;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Wires the buttons of the average price dialog once it shows: "确定" keeps the number typed (an
 * empty field means no limit), "不限" clears it; either one refreshes the labels and closes.
 */
class AveragePriceDialogListener implements DialogInterface.OnShowListener {
  final FilterFragment fragment;
  final AlertDialog dialog;
  final EditText input;

  AveragePriceDialogListener(FilterFragment fragment, AlertDialog dialog, EditText input) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.input = input;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String price = input.getText().toString().trim();
        FilterFragment.avgPrice = price.isEmpty() ? null : price;
        fragment.refreshLabels();
        dialog.dismiss();
      }
    });
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FilterFragment.avgPrice = null;
        fragment.refreshLabels();
        dialog.dismiss();
      }
    });
  }
}
