/*
 * Counts down 60 seconds on a TextView, showing the remaining whole seconds each tick, then
 * re-enables the view and shows the get-code label.
 */
package com.dranobex.chisha.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;

public class CodeCountDownTimer extends CountDownTimer
{
	TextView textView;
	
	public CodeCountDownTimer(TextView textView)
	{
        super(60000, 1000);
        this.textView = textView;
    }

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Integer division floors, so 59500 ms remaining shows 59.
		textView.setText(String.valueOf(millisUntilFinished / 1000));
	}

	@Override
	public void onFinish()
	{
		textView.setEnabled(true);
		textView.setClickable(true);
		textView.setText(MyApp.getContext().getResources().getString(R.string.get_code));
	}

}
