package com.dranobex.chisha.ui.activity;

import android.os.CountDownTimer;

/**
 * 场景搜索时间
 */
class SceneSearchTimer extends CountDownTimer {
    /**
     * Debounce timer: fires one scene search after typing pauses.
     */
    private final ChooseSceneActivity chooseActivity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SceneSearchTimer(ChooseSceneActivity chooseActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Searches again only when the trimmed text differs from the last loaded keyword; the
        // first argument 0 is the scene id.
        if (!chooseActivity.keyword.equals(chooseActivity.etSearch.getText().toString().trim())) {
            chooseActivity.searchScenes(0, chooseActivity.etSearch.getText().toString().trim());
        }
    }
}
