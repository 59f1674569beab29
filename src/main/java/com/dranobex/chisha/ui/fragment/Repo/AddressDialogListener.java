package com.dranobex.chisha.ui.fragment.Repo;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;

/**
 * Takes the address typed in its dialog into the branch being edited. The dialog's positive button was given no listener, so this one, set when the dialog
 * shows, takes its taps: an empty entry keeps the dialog open with a toast.
 */
class AddressDialogListener implements DialogInterface.OnShowListener {
    final BranchDetailFragment fragment;
    final AlertDialog dialog;
    final EditText editText;

    AddressDialogListener(BranchDetailFragment fragment, AlertDialog dialog, EditText editText) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString().trim();
                if (text.isEmpty()) {
                    ToastUtils.showToast(fragment.getActivity(), "地址不能为空");
                    return;
                }
                MyApp.editingBranch.setAddress(text);
                fragment.tvAddress.setText(text);
                fragment.tvAddress.setTextColor(fragment.getResources().getColor(R.color.black));
                dialog.dismiss();
            }
        });
    }
}
