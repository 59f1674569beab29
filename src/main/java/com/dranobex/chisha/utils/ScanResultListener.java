package com.dranobex.chisha.utils;

/**
 * Receives the text of each code that ScanManager decodes.
 */
public interface ScanResultListener {
    void getResult(String result);
}
