/*
 * Settings screen: ButterKnife binds two switches and a cache-size label, onCreate seeds the
 * switches from AppPreferences before attaching this activity as their listener, then shows the
 * measured size of the image cache directory. Each switch change is written straight back to
 * AppPreferences, chosen by view id. The clear-cache row empties the image cache and resets the
 * label, and the logout row starts a LogoutTask.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.DatabaseHelper;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.sc_enhance_picture)
    SwitchCompat scEnhancePicture;
    @Bind(R.id.sc_save_picture)
    SwitchCompat scSavePicture;
    @Bind(R.id.tv_cache_size)
    TextView cacheSize;

    /**
     * The label is set to the same "0.0M" text that loadCacheSize uses on failure, without
     * measuring the directory again.
     */
    @OnClick(R.id.ll_clear_cache)
    void clearCache() {
        ImageUtils.clearCacheImage();
        cacheSize.setText("0.0M");
    }

    /**
     * This activity is passed twice, as the other tasks in this package take an owning activity
     * and a Context; true is the third argument.
     */
    @OnClick(R.id.tv_logout)
    void logoutClick() {
        new LogoutTask(this, this, true).execute();
    }

    /**
     * 清除用户登录信息、图片缓存和数据库
     */
    final void clearUserData() {
        // 清除token等信息
        UserSession.clearTokenMessage();
        // 清除用户信息
        AppPreferences.clearUserMessage();
        // 清除图片缓存
        ImageUtils.clearCacheImage();
        // 清除数据库
        DatabaseHelper.clearDataBase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initSwitches must run after ButterKnife.bind because it dereferences the bound switch
        // fields.
        initSwitches();

        loadCacheSize();
    }

    /**
     * Measures the own cache directory "Chisha/Cache" obtained from StorageUtils and shows
     * ImageUtils2's formatted size; any exception falls back to "0.0M", so the label is never left
     * empty.
     */
    private void loadCacheSize() {
        try {
            File cacheDirectory = StorageUtils.getOwnCacheDirectory(this, "Chisha/Cache");
            String cacheSizeStr = ImageUtils2.getCacheSize(cacheDirectory);
            cacheSize.setText(cacheSizeStr);
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize.setText("0.0M");
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The stored values are applied before the listener is attached, so these initial setChecked
     * calls do not write back into AppPreferences.
     */
    private void initSwitches() {
        scEnhancePicture.setChecked(AppPreferences.isEnhancePicture());
        scSavePicture.setChecked(AppPreferences.getIsSavePicture());

        scEnhancePicture.setOnCheckedChangeListener(this);
        scSavePicture.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two switch ids are handled; any other CompoundButton given this listener is
        // ignored because the switch has no default branch.
        switch (buttonView.getId()) {
            case R.id.sc_enhance_picture:
                AppPreferences.saveEnhancePicture(isChecked);
                break;
            case R.id.sc_save_picture:
                AppPreferences.saveIsSavePicture(isChecked);
                break;
        }
    }

}
