/*
 * Callback contract for handing a ShareDataModel over to have its text sent.
 */
package com.dranobex.chisha.ui.fragment;

import com.dranobex.model.ShareDataModel;

public interface TextSender {

    void sendText(ShareDataModel shareData);
}
