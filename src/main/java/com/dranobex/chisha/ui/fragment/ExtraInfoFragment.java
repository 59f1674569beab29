/*
 * Collects optional meal details and writes them into the shared static QuestionActivity.question,
 * then notifies an optional change listener. onCreateView inflates and binds the layout and
 * registers for EventBus events. onActivityCreated then builds the tag lists, derives a default
 * time and meal type from the average review time, and sets up the wheel and text watchers. Scene
 * and tag pickers report back through onActivityResult using request codes 1002, 1994 and 1995. A
 * custom meal type arrives as a "meal_type" event. Each of these paths ends in saveToQuestion, and
 * onDestroyView undoes the binding and the EventBus registration.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ReturnTagAdapter;
import com.dranobex.chisha.ui.activity.ChooseSceneActivity;
import com.dranobex.chisha.ui.activity.ChooseTagActivity;
import com.dranobex.chisha.ui.activity.QuestionActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.widget.dialog.MealTypeInputDialog;
import com.dranobex.chisha.widget.listview.MeasureHeightListView;
import com.dranobex.chisha.widget.wheelview.OnWheelChangedListener;
import com.dranobex.chisha.widget.wheelview.WheelView;
import com.dranobex.chisha.widget.wheelview.adapter.ArrayWheelAdapter;
import com.dranobex.model.newsfeed.SceneModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.share.ReviewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Fragment collecting optional details of a meal (scene, people count, price, time, meal type,
 * chosen and excluded tags) and pushing every change into QuestionActivity.question through
 * saveToQuestion.
 */
public class ExtraInfoFragment extends BaseFragment implements OnWheelChangedListener {
    /**
     * Being a final int with a constant initializer makes this a compile-time constant, which lets
     * it serve as a case label in onActivityResult.
     */
    private final int sceneRequestCode = 1002;

    @Bind(R.id.tv_choose_scene)
    TextView tvChooseScene;
    @Bind(R.id.tv_scene)
    TextView tvScene;
    @Bind(R.id.ll_choose_scene)
    LinearLayout llChooseScene;
    @Bind(R.id.tv_choose_num)
    TextView tvChooseNum;
    @Bind(R.id.et_person_num)
    EditText etPersonNum;
    @Bind(R.id.ll_choose_num)
    LinearLayout llChooseNum;
    @Bind(R.id.tv_input_price)
    TextView tvInputPrice;
    @Bind(R.id.et_total_price)
    EditText etTotalPrice;
    @Bind(R.id.ll_input_price)
    LinearLayout llInputPrice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_choose_time)
    LinearLayout llChooseTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.ll_choose_type)
    LinearLayout llChooseType;
    @Bind(R.id.wheel_meal_type)
    WheelView wheelMealType;
    @Bind(R.id.tv_choose_tag)
    TextView tvChooseTag;
    @Bind(R.id.ll_choose_tag)
    LinearLayout llChooseTag;
    @Bind(R.id.lv_choose_tag)
    MeasureHeightListView lvChooseTag;
    @Bind(R.id.ll_remove_tag)
    LinearLayout llRemoveTag;
    @Bind(R.id.lv_remove_tag)
    MeasureHeightListView lvRemoveTag;
    @Bind(R.id.tv_remove_tag)
    TextView tvRemoveTag;
    /**
     * 选择的标签 adapter
     */
    ReturnTagAdapter tagAdapter;
    /**
     * 去掉的标签 adapter
     */
    ReturnTagAdapter removeTagAdapter;
    /**
     * 选择的标签
     */
    List<TagModel> tags = new ArrayList<>();
    /**
     * 去掉的tag
     */
    List<TagModel> removeTags = new ArrayList<>();
    /**
     * 人数
     */
    Integer peopleCount;
    /**
     * Passed to the question's avg_price as is by saveToQuestion, including when it is still null.
     */
    Integer avgPrice;
    /**
     * 就餐时间
     */
    private String timeIso = null;
    /**
     * 就餐时间
     */
    String time = null;
    /**
     * 就餐类型
     */
    private String mealType;
    /**
     * 根据评测平均时间得出的就餐类型
     */
    private String initialMealType;
    /**
     * 就餐场景
     */
    private SceneModel scene;
    /**
     * 一餐包括的评测时间的平均值
     */
    private long timestamp = 0L;
    /**
     * Index order matters: the wheel shows these by position, and the last entry is special-cased
     * in onChanged to open a free-text dialog instead of being stored.
     */
    private String[] mealTypes = new String[]{"早饭", "中饭", "下午茶", "晚饭", "夜宵", "其他"};

    /**
     * 当前时间 用于显示就餐时间
     */
    int hour;
    /**
     * hour and minute start as the current time in initTime and are replaced by the averaged
     * review time when one exists. They seed both the time label and the time picker.
     */
    int minute;

    /**
     * Kept only after initTime reads the current hour and minute from it.
     */
    private Calendar calendar;


    @OnClick(R.id.ll_choose_scene)
    void chooseSceneClick() {
        // The result comes back in onActivityResult under sceneRequestCode, carrying a
        // serializable "scene" extra.
        Intent sceneActivity = new Intent(getActivity(), ChooseSceneActivity.class);
        startActivityForResult(sceneActivity, sceneRequestCode);
    }

    @OnClick(R.id.ll_choose_tag)
    void chooseTagClick() {
        Intent tagActivity = new Intent(getActivity(), ChooseTagActivity.class);
        // The current chosen tags go out as JSON under "tag_list". The picker's answer returns
        // under the same key and is handled by case 1994.
        tagActivity.putExtra("tag_list", JSON.toJSONString(tags));
        startActivityForResult(tagActivity, 1994);

    }

    @OnClick(R.id.ll_remove_tag)
    void removeTagClick() {
        Intent removeTagActivity = new Intent(getActivity(), ChooseTagActivity.class);
        // Same picker screen as chooseTagClick, but seeded with the removed tags and answered
        // under request code 1995, which keeps the two lists apart.
        removeTagActivity.putExtra("tag_list", JSON.toJSONString(removeTags));
        startActivityForResult(removeTagActivity, 1995);
    }

    @OnClick(R.id.ll_choose_type)
    void chooseTypeClick() {
        // Each tap toggles the wheel between shown and hidden. The wheel starts hidden, as set in
        // initMealWheel.
        if (wheelMealType.getVisibility() == View.GONE) {
            wheelMealType.setVisibility(View.VISIBLE);
        } else {
            wheelMealType.setVisibility(View.GONE);
        }

        // The type derived from review times is used when no type has been chosen yet, so the
        // label and the saved type stay the same.
        if (mealType == null && initialMealType != null) {
            mealType = initialMealType;
        }
        // With no chosen and no derived type, the first entry is used, so the label is never left
        // empty after a tap.
        if (mealType == null) {
            mealType = mealTypes[0];
        }
        tvType.setText(mealType);
        saveToQuestion();
    }

    @OnClick(R.id.ll_choose_time)
    void chooseTimeClick() {
        // On the first tap the label is filled with the default time and timeIso is stored on the
        // upload model. timeIso is still null when no review had a time.
        if (TextUtils.isEmpty(tvTime.getText())) {
            tvTime.setText(DescriptionUtils.getTimeStr(hour, minute));
            CameraFlags.getUploadShareModel().setTime(timeIso);
        }
        // The last argument is the 24-hour flag, so the picker uses a 12-hour clock. It opens at
        // hour and minute.
        TimePickerDialog dialog = new TimePickerDialog(getActivity(), new TimeSetListener(this), hour, minute, false);
        dialog.show();
    }

    /**
     * Writes all seven values on every call, nulls included, so a field cleared here is cleared on
     * the question too. When the question is null, the listener is still notified.
     */
    final void saveToQuestion() {
        if (QuestionActivity.question != null) {
            QuestionActivity.question.setExtags(removeTags);
            QuestionActivity.question.setTags(tags);
            QuestionActivity.question.setMeal_type(mealType);
            QuestionActivity.question.setTime(time);
            QuestionActivity.question.setPeople_count(peopleCount);
            QuestionActivity.question.setAvg_price(avgPrice);
            QuestionActivity.question.setScene(scene);
        }
        if (extraInfoChangeListener != null) {
            extraInfoChangeListener.onExtraInfoChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initTime must run before initMealWheel, because the wheel's starting item
        // comes from initialMealType set in initTime.
        super.onActivityCreated(savedInstanceState);
        initTagList();
        initRemoveTagList();
        initTime();
        initMealWheel();
        initTextWatchers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extra_info, container, false);
        ButterKnife.bind(this, rootView);
        // Registration enables setMealType to receive "meal_type" events. It is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);

        return rootView;
    }

    private ExtraInfoChangeListener extraInfoChangeListener;

    public void setOnExtraInfoChangeListener(ExtraInfoChangeListener extraInfoChangeListener) {
        this.extraInfoChangeListener = extraInfoChangeListener;
    }

    private void initTime() {
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // 取评测时间的平均值
        loadReviewTimes();

        // A timestamp still at 0 means loadReviewTimes found no review times, so the current time
        // and a null initialMealType are kept.
        if (timestamp != 0L) {
            Date date = new Date(timestamp);
            hour = date.getHours();
            minute = date.getMinutes();
            // The meal type is derived only from the averaged hour.
            initialMealType = DescriptionUtils.getMealTypeStr(hour);
        }
    }

    private void loadReviewTimes() {
        List<String> timeArray = new ArrayList<>();
        // Reviews without a time are skipped, so they neither add to the sum nor count in the
        // divisor.
        for (ReviewModel reviewModel : CameraFlags.getUploadShareModel().getReviews()) {
            if (reviewModel.getTime() != null) {
                timeArray.add(reviewModel.getTime());
            }
        }
        if (timeArray.size() > 0) {
            long total = 0L;
            for (String time : timeArray) {
                total = total + TimeUtils.getLongFromTime(time);
            }
            // Integer division truncates. For example, times mapping to 1000 and 3001 ms average
            // to 2000.
            timestamp = total / timeArray.size();
            try {
                timeIso = TimeUtils.getISOTimeFromLong(timestamp);
            } catch (ParseException e) {
                // If formatting fails, timestamp keeps the average while timeIso stays null.
                e.printStackTrace();
            }
        }
    }

    private void initMealWheel() {
        wheelMealType.setVisibility(View.GONE);
        wheelMealType.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), mealTypes));
        wheelMealType.addChangingListener(this);

        if (initialMealType != null) {
            int currentIndex = 0;
            // The loop does not break, so the last match wins. With no match the index stays at 0,
            // the first type.
            for (int i = 0; i < mealTypes.length; i++) {
                if (mealTypes[i].equals(initialMealType)) {
                    currentIndex = i;
                }
            }
            wheelMealType.setCurrentItem(currentIndex);
        }
    }

    private void initTagList() {
        tagAdapter = new ReturnTagAdapter(getActivity(), tags);
        lvChooseTag.setAdapter(tagAdapter);
        lvChooseTag.setOnItemClickListener(new ChooseTagItemClickListener(this));
    }

    private void initRemoveTagList() {
        removeTagAdapter = new ReturnTagAdapter(getActivity(), removeTags);
        lvRemoveTag.setAdapter(removeTagAdapter);
        lvRemoveTag.setOnItemClickListener(new RemoveTagItemClickListener(this));
    }

    private void initTextWatchers() {
        etPersonNum.addTextChangedListener(new PersonNumWatcher(this));
        etTotalPrice.addTextChangedListener(new TotalPriceWatcher(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely. Any OK result, even with an unknown
        // request code, still reaches saveToQuestion.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case sceneRequestCode:
                    scene = (SceneModel) data.getSerializableExtra("scene");
                    if (scene == null) {
                        tvScene.setText("");
                    } else
                        tvScene.setText(scene.getDisplay_name() + " ");
                    break;
                //选择的菜品标签
                case 1994:
                    // The list is cleared and refilled rather than replaced, keeping the object
                    // that was handed to tagAdapter in initTagList. notifyDataSetChanged then
                    // refreshes the list.
                    tags.clear();
                    tags.addAll(JSON.parseArray(data.getStringExtra("tag_list"), TagModel.class));
                    if (tags.size() == 0) {
                        lvChooseTag.setVisibility(View.GONE);
                        // The label shows the count followed by a space, for example "3 " for
                        // three tags, or a single space when the list is empty.
                        tvChooseTag.setText(" ");
                    } else {
                        lvChooseTag.setVisibility(View.VISIBLE);
                        tvChooseTag.setText(tags.size() + " ");
                    }
                    tagAdapter.notifyDataSetChanged();
                    break;
                //去掉的菜品标签
                case 1995:
                    // Same in-place refill as for the chosen tags, so removeTagAdapter keeps
                    // working on the list it was given.
                    removeTags.clear();
                    removeTags.addAll(JSON.parseArray(data.getStringExtra("tag_list"), TagModel.class));
                    if (removeTags.size() == 0) {
                        lvRemoveTag.setVisibility(View.GONE);
                        tvRemoveTag.setText(" ");
                    } else {
                        lvRemoveTag.setVisibility(View.VISIBLE);
                        tvRemoveTag.setText(removeTags.size() + " ");
                    }
                    removeTagAdapter.notifyDataSetChanged();
                    break;
            }

            saveToQuestion();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // With six types, index 5 is the last entry. Choosing it blanks the label and leaves
        // mealType unchanged; the typed value arrives later through setMealType.
        if (newValue == mealTypes.length - 1) {
            tvType.setText(null);
            // Skipping the case where old and new index are equal avoids opening a second dialog
            // when the wheel reports the same last item again.
            if (oldValue != newValue) {
                // Focus is taken from both text fields before the dialog opens.
                etTotalPrice.clearFocus();
                etPersonNum.clearFocus();
                new MealTypeInputDialog(getActivity());
            }
        } else {
            mealType = mealTypes[newValue];
            tvType.setText(mealType);
            saveToQuestion();
        }
    }

    /**
     * Called by EventBus for a String posted under the "meal_type" tag. It stores the value, hides
     * the wheel and pushes the change to the question.
     */
    @Subscriber(tag = "meal_type")
    private void setMealType(String mealType) {
        this.mealType = mealType;
        tvType.setText(mealType);
        wheelMealType.setVisibility(View.GONE);
        saveToQuestion();
    }
}
