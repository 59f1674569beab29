/*
 * Shows a user's points: level badge, progress toward the next level and a list of score records.
 * onCreate builds the blurred layout, binds the views, reads SOURCE and USER_ID from the Intent,
 * sets the back label and starts LoadScoresTask for that id. applyScoresJson then fills the level
 * views, the progress bar and the list from the response.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ScoreRecordAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.CornerProgressBar;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.chisha.widget.listview.MsdLMListView;
import com.dranobex.model.cherry_model.LevelModel;
import com.dranobex.model.cherry_model.ScoreRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 个人积分页面
 */
public class PersonScoresActivity extends BaseActivity {
    /*-------- 控件  ---------*/
    @Bind(R.id.tv_source)
    TextView tvBack;
    @Bind(R.id.msdlv_person_scores)
    MsdLMListView lv;
    @Bind(R.id.hex_level)
    Hexagon hexLevel;
    @Bind(R.id.iv_person_level)
    ImageView ivLevel;
    @Bind(R.id.tv_person_level)
    TextView tvLevel;
    @Bind(R.id.tv_level_status)
    TextView tvLevelStstus;
    @Bind(R.id.progress_scores)
    CornerProgressBar progressScores;
    @Bind(R.id.tvLevelIntro)
    TextView tvLevelIntro;
    /*-------- 其他布局变量 ---------*/
    int userId;
    String source;
    /**
     * applyScoresJson replaces this list with the parsed one before it creates the adapter.
     */
    List<ScoreRecordModel> scoreRecords = new ArrayList<>();
    ScoreRecordAdapter scoreAdapter;
    /*-------- 用户等级信息 ---------*/
    LevelModel level;
    /**
     * Raw score from the response, used both for the truncated label and for the progress ratio.
     */
    float score;
    private BlurGlassBuilder blurGlass;    //毛玻璃效果
    /*---------- 单击事件 ---------*/
    @OnClick(R.id.ll_actionbar)
    void doBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvLevelIntro)
    void toLevelIntroPage() {
        // WEBPAGE_TYPE tells WebViewActivity which page to show, here the level rules.
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("WEBPAGE_TYPE","WEBPAGE_SHOW_LEVEL_RULES");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurGlass = new BlurGlassBuilder().contentLayout(R.layout.content_person_scores);
        setContentView(blurGlass.createView(this, R.layout.header_person_scores, true));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The Intent values must be read before setupViews uses source and loadScores uses userId.
        handleIntent(getIntent());
        setupViews();
        loadScores(userId);

    }

    private void handleIntent(Intent intent) {
        source = intent.getStringExtra("SOURCE");
        // A missing USER_ID gives 0, which is still sent with the scores request.
        userId = intent.getIntExtra("USER_ID", 0);
    }

    private void setupViews() {
        // The footer is hidden up front; noMore is set once the records arrive.
        lv.hideFooter();

        tvBack.setText(source);
    }

    /**
     * 发送获取积分请求
     * @param InterUserId 用户id
     */
    private void loadScores(int InterUserId) {
        new LoadScoresTask(this, this, true, InterUserId).execute();
    }

    /**
     * 网络请求成功后，解析用户积分信息，设置控件各自显示内容
     * @param str json串
     * @throws JSONException
     */
    void applyScoresJson(String str) throws JSONException {
        // components, level and score are each read from a new JSONObject built from the same
        // string, and malformed JSON throws JSONException from that constructor.
        String scoreArrayStr = JsonUtils.getString(new JSONObject(str), "components");
        String levelStr = JsonUtils.getString(new JSONObject(str), "level");
        // Float.parseFloat throws NumberFormatException when the score text is not a number.
        score = Float.parseFloat(JsonUtils.getString(new JSONObject(str), "score"));
        scoreRecords = JSON.parseArray(scoreArrayStr, ScoreRecordModel.class);
        level = JSON.parseObject(levelStr, LevelModel.class);

        //根据版本为ivLevel设置对应等级的背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ivLevel.setBackground(ToastUtils.getLevelBg(this, level.getId()));
        else ivLevel.setBackgroundDrawable(ToastUtils.getLevelBg(this, level.getId()));

        //设置等级相应数据
        tvLevel.setText(level.getId() + "");
        hexLevel.setText(level.getId() + "");
        hexLevel.setInnerColor(getResources().getColor(R.color.blue));
        // The score is truncated for display: 150.7 with an upgrade score of 300 shows "150 /
        // 300".
        tvLevelStstus.setText((int) (score) + " / " + level.getUpgrade_score());
        // Fraction of the upgrade threshold reached, e.g. 150.7 / 300 gives about 0.50.
        progressScores.setProgress((float) score / level.getUpgrade_score());
        // The cast requires the progress bar's drawable to be a GradientDrawable; its colour
        // follows the level id.
        GradientDrawable gradientDrawable = (GradientDrawable) progressScores.getDrawable();
        gradientDrawable.setColor(ToastUtils.getLevelColor(level.getId()));

        scoreAdapter = new ScoreRecordAdapter(this, scoreRecords);
        lv.setAdapter(scoreAdapter);
        // The whole record list arrives in one response, so load-more is turned off.
        lv.noMore();
    }
}
