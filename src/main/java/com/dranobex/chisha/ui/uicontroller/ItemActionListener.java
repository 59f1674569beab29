package com.dranobex.chisha.ui.uicontroller;

/**
 * What a list takes from a share item's controller; the controller only keeps it.
 */
public interface ItemActionListener {
}
