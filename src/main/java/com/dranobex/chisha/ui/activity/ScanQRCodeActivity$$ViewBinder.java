/*
 * Binds the activity's single CompoundBarcodeView field from the layout with cbv as its id, and
 * clears it on unbind.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class ScanQRCodeActivity$$ViewBinder<T extends ScanQRCodeActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // Fails if cbv is missing from the layout or is not a CompoundBarcodeView.
    target.barcodeView = ((CompoundBarcodeView)finder.castView((View)finder.findRequiredView(source, R.id.cbv, "field 'barcodeView'"), R.id.cbv, "field 'barcodeView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.barcodeView = null;
  }
}
