/*
 * Scans QR codes through ScanManager and a CompoundBarcodeView. It forwards the activity lifecycle
 * and saved state to the scanner, and it receives each decoded text through getResult. A result is
 * accepted only when its "inside" query parameter holds a URI with the chisha scheme and one of
 * four known authorities. The chosen URI is then returned to the caller with RESULT_OK. Anything
 * else shows a toast and restarts decoding, so the screen stays open for another try.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ScanManager;
import com.dranobex.chisha.utils.ScanResultListener;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanQRCodeActivity extends BaseActivity implements ScanResultListener {

    ScanManager scanner;
    @Bind(R.id.cbv)
    CompoundBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);
        // The scanner is set up from the intent and saved state and starts decoding before the
        // listener is set. Results are delivered to getResult through this listener.
        scanner = new ScanManager(this, barcodeView);
        scanner.initializeFromIntent(getIntent(), savedInstanceState);
        scanner.decode();
        scanner.setScanResultListener(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every lifecycle call is forwarded to the scanner after the superclass call, so the
        // camera follows the activity's state.
        scanner.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanner.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        scanner.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to the barcode view first, and the activity handles only those the view
        // does not consume.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void getResult(String result) {
        // The scanned text is parsed as a URI, and only its "inside" query parameter matters. A
        // result without that parameter, or with it empty, counts as a failure.
        Uri inside = Uri.parse(result);
        if (TextUtils.isEmpty(inside.getQueryParameter("inside"))) {
            onScanFailed();
            return;
        }

        Uri intent = Uri.parse(inside.getQueryParameter("inside"));
        // The inner URI must use the chisha scheme. Its authority then picks the action.
        if (!"chisha".equals(intent.getScheme())) {
            onScanFailed();
            return;
        }

        String actionType = intent.getAuthority();
        Log.e("sss", "actionType: "+ actionType);
        switch (actionType == null ? "" : actionType) {
            case "use_coupon":
                returnResult(intent);
                break;
            // For surprise, the outer scanned URI is returned. For use_coupon, restaurant and
            // person, the inner URI is returned.
            case "surprise":
                returnResult(inside);
                break;
            case "restaurant":
                returnResult(intent);
                break;
            case "person":
                returnResult(intent);
                break;
            default:
                onScanFailed();
                break;
        }

    }

    /**
     * The chosen URI is returned as the result data with RESULT_OK, and the scanner closes.
     */
    private void returnResult(Uri resultUri) {
        Intent data = new Intent();
        data.setData(resultUri);
        this.setResult(RESULT_OK, data);
        finish();
    }

    private void onScanFailed() {
        Log.e("sss", "scanFailed: ");
        // The scanner is resumed and decoding restarted, so a rejected code does not stop
        // scanning. The toast tells the user the code was not recognized.
        scanner.onResume();
        scanner.decode();
        ToastUtils.showToast(this, "无法识别该二维码");
    }
}
