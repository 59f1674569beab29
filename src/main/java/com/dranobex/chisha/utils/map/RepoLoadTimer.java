/*
 * Countdown whose ticks are ignored and whose finish asks the MapController's RepoMarkerListener,
 * if set, to load markers. MapController cancels and restarts it, so only a settled map triggers a
 * load.
 */
package com.dranobex.chisha.utils.map;

import android.os.CountDownTimer;

public class RepoLoadTimer extends CountDownTimer {
    final MapController mapController;

    public RepoLoadTimer(MapController mapController, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mapController = mapController;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (mapController.repoMarkerListener != null) {
            mapController.repoMarkerListener.loadRepoMarkers();
        }
    }
}
