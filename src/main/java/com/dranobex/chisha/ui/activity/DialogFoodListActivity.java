/*
 * Shows the bucket-edit dialog layout as a full-window activity and, once its views are bound,
 * applies BlurUtils.applyBlur to the bound ImageView.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.BlurUtils;

public class DialogFoodListActivity extends BaseActivity {
    @Bind(R.id.tv_modify_name)
    ImageView ivBlur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_bucket);
        ButterKnife.bind(this);

        initialize();
    }

    private void initialize() {
        //设置窗口大小
        getWindow().setLayout(-1, -1);

        //毛玻璃效果
        BlurUtils.applyBlur(ivBlur, 10);
    }
}
