/*
 * Lets the user build a list of tags. Tags chosen earlier arrive as JSON in the "tag_list" extra
 * and are shown as chips in a horizontal strip. More can be added by checking rows in a
 * multi-choice list, or by typing a name and tapping the footer create view. A TagSearchTask is
 * started with the progress bar shown on creation and after each create tap. Pressing the confirm
 * item returns the tags as JSON under the same key with RESULT_OK. selectedTags and the children
 * of tagContainer are kept in the same order, one chip per tag.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ChooseTagAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.newsfeed.TagModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseTagActivity extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {
    @Bind(R.id.proBar)
    CircleProgressBar progressBar;
    @Bind(R.id.lv_scene)
    ListView listView;
    @Bind(R.id.et_search)
    EditText editText;
    @Bind(R.id.hsv)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.ll)
    LinearLayout tagContainer;

    /**
     * Built with this activity and the values 1000 and 500; how those shape the delay is up to
     * SearchDelayTimer.
     */
    SearchDelayTimer searchTimer = new SearchDelayTimer(this, 1000, 500);
    TextView createTextView;
    /**
     * Backs the list adapter, so list position i is allTags.get(i) and the footer row sits at
     * position allTags.size().
     */
    List<TagModel> allTags = new ArrayList();
    /**
     * Parallel to tagContainer's children: entry i is the tag of chip i, which onItemClick depends
     * on when it removes by index.
     */
    List<TagModel> selectedTags = new ArrayList();
    ChooseTagAdapter tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ButterKnife.bind(this);

        initialize();
        fetchNewsFeeds();
        bindListeners();

        //搜索tag
        parseNotifications("");
    }

    private void initialize() {
        //获取已选中的list
        selectedTags = JSON.parseArray(getIntent().getStringExtra("tag_list"), TagModel.class);
        if (selectedTags != null) {
            for (TagModel tag : selectedTags) {
                addTagView(tag);
            }
            updateTagContainerVisibility();
        }

        //小圈圈
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
    }

    /**
     * Sets up the list: a footer holding the create view, which starts invisible, multi-choice
     * mode so the list tracks checked positions, and an adapter over allTags.
     */
    private void fetchNewsFeeds() {
        //创建tag Button
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_list_create_footer, null);
        createTextView = (TextView) footerView.findViewById(R.id.tv_create);
        createTextView.setVisibility(View.INVISIBLE);
        listView.addFooterView(footerView);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        //适配器
        tagAdapter = new ChooseTagAdapter(this, allTags);
        listView.setAdapter(tagAdapter);
    }

    private void bindListeners() {
        editText.addTextChangedListener(this);
        listView.setOnItemClickListener(this);
        createTextView.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 先终止之前的timer
        searchTimer.cancel();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchTimer.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_sure:
                //将标签列表传递回发活动页
                Intent intent = new Intent();
                intent.putExtra("tag_list", JSON.toJSONString(selectedTags));
                setResult(RESULT_OK, intent);
                finish();
                ToastUtils.hideSoftInput(editText, this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position allTags.size() is the footer row, which has no tag, so clicks on it are ignored
        // here.
        if (position != allTags.size()) {
            TagModel tag = allTags.get(position);

            //选中
            if (isItemChecked(position)) {
                addTagView(tag);
                selectedTags.add(tag);
            } else {
                //取消选中标签
                if (indexOfTag(tag, selectedTags) != -1) {
                    tagContainer.removeViewAt(indexOfTag(tag, selectedTags));
                    selectedTags.remove(indexOfTag(tag, selectedTags));
                }
            }
            updateTagContainerVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        parseNotifications("");
        if (containsTagName(editText.getText().toString().trim(), selectedTags)) {
            editText.setText("");
        } else {
            TagModel tag = new TagModel();
            tag.setId(null);
            tag.setDisplay_name(editText.getText().toString().trim());
            addTagView(tag);
            selectedTags.add(tag);
            editText.setText("");
            updateTagContainerVisibility();
        }
    }

    //搜索tag异步请求
    void parseNotifications(String name) {
        progressBar.setVisibility(View.VISIBLE);
        new TagSearchTask(this, this, false, name).execute();
    }

    private void addTagView(TagModel tag) {
        //设置间距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each chip gets a margin of dp2px(5) on all four sides, so neighbouring chips are spaced
        // apart.
        layoutParams.setMargins(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(5));

        //创建view
        TextView textView = new TextView(this);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_black));
        textView.setText(tag.getDisplay_name());
        textView.setClickable(true);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(2), DensityUtils.dp2px(4), DensityUtils.dp2px(2));
        textView.setTextColor(getResources().getColor(R.color.white));
        // Each chip's listener is given the chip's own tag and view, so a tap acts on exactly that
        // pair.
        textView.setOnClickListener(new TagItemClickListener(this, tag, textView));

        tagContainer.addView(textView, layoutParams);
    }

    /**
     * Builds a confirmation dialog whose message embeds the tag's display name; the confirm button
     * hands the chip and its tag to TagRemoveListener.
     */
    void showDeleteDialog(TagModel tag, TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除" + tag.getDisplay_name() + "吗？");
        builder.setPositiveButton(getString(R.string.confirm), new TagRemoveListener(this, textView, tag));
        builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * Called after every change to selectedTags; an empty list hides the strip with GONE, so no
     * blank row is left taking space.
     */
    final void updateTagContainerVisibility() {
        //标签为空则HorizontalScrollView为GONE
        if (selectedTags.size() == 0) {
            horizontalScrollView.setVisibility(View.GONE);
        } else {
            horizontalScrollView.setVisibility(View.VISIBLE);
        }
    }

    //判断列表每项是否被选中
    private boolean isItemChecked(int position) {
        // Scans the sparse array of checked positions. A position missing from it counts as
        // unchecked, and the stored value tells a still-checked position from one that was checked
        // and then cleared.
        boolean isChecked = false;
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
            if (position == checked.keyAt(i)) {
                isChecked = checked.valueAt(i);
                break;
            }
        }
        return isChecked;
    }

    //标签是否已选
    int indexOfTag(TagModel tag, List<TagModel> tagList) {
        // Two tags match when both ids are non-null and equal, or when either id is null and the
        // display names are equal. A typed tag "noodles" with a null id therefore matches a listed
        // "noodles" with id 7. Returns -1 when nothing matches.
        int index = -1;
        for (int i = 0; i < tagList.size(); i++) {
            if (tag.getId() != null && tagList.get(i).getId() != null && tag.getId().equals(tagList.get(i).getId())
                    || (tag.getId() == null || tagList.get(i).getId() == null) && tag.getDisplay_name().equals(tagList.get(i).getDisplay_name())) {
                index = i;
                break;
            }
        }
        return index;
    }

    //标签名称是否存在
    boolean containsTagName(String name, List<TagModel> tagList) {
        // Exact, case-sensitive comparison against display names; the caller passes the trimmed
        // field text.
        boolean contain = false;
        for (TagModel tag : tagList) {
            if (name.equals(tag.getDisplay_name())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

}
