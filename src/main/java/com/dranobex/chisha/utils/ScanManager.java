package com.dranobex.chisha.utils;

import android.app.Activity;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * A CaptureManager that hands each decoded text to its ScanResultListener, so that the scanning
 * activity decides whether to return it or to scan again. Without a listener the result is
 * returned to the caller as CaptureManager does.
 */
public class ScanManager extends CaptureManager {

    ScanResultListener scanResultListener;

    public ScanManager(Activity activity, CompoundBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (scanResultListener == null) {
            super.returnResult(rawResult);
            return;
        }
        scanResultListener.getResult(rawResult.getText());
    }
}
