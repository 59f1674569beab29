/*
 * Inflates the pay layout and attaches three button listeners, each built with this activity;
 * requestPay starts a new PayRequestTask for a given payment method and checkPayStatus starts a
 * new CheckPayTask, each created fresh per call.
 */
package com.dranobex.chisha;

import android.os.Bundle;
import android.widget.Button;

import com.dranobex.chisha.ui.base.BaseActivity;

public class PayActivity extends BaseActivity {
    Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);

        ((Button) findViewById(R.id.btn_preorder)).setOnClickListener(new PreorderClickListener(this));
        ((Button) findViewById(R.id.appay_btn)).setOnClickListener(new AppayClickListener(this));
        //查询支付结果
        ((Button) findViewById(R.id.check_pay_btn)).setOnClickListener(new CheckPayClickListener(this));

    }

    /**
     * Starts one payment request task per call for the given payMethod string.
     */
    void requestPay(String payMethod) {
        PayRequestTask task = new PayRequestTask(this, this, false, payMethod);
        task.execute();
    }

    /**
     * 查询支付结果
     */
    final void checkPayStatus() {

        CheckPayTask checkPayTask = new CheckPayTask(this, this, false);
        checkPayTask.execute();
    }

}
