/*
 * Shows a modal dialog for saving a repo into one or more buckets (食单), with a button to create a
 * new bucket. The constructor inflates and binds the layout, fills the header from the repo,
 * attaches a multi-choice list over the shared buckets list and builds the Dialog, in that order
 * because the later steps read views bound by the first. showBuckets shows the dialog and starts
 * BucketDialogLoadTask, which receives this dialog and the ids. Row taps copy the list's check
 * state into each BucketModel's selected flag, syncCheckedItems copies the flags back, and the
 * confirm button sends the selected models to BucketCreateTask.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建或选择食单的对话框。
 */
public class BucketDialog implements AdapterView.OnItemClickListener {

    /**
     * Created in setupDialog, the last constructor step; cancelClick and showBuckets both go
     * through it.
     */
    Dialog dialog;

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_repo_name)
    TextView tvRepoName;
    @Bind(R.id.iv_repo_image)
    ImageView ivRepoImage;
    @Bind(R.id.lv_food_list)
    ListView lvFoodList;
    @Bind(R.id.tv_create)
    TextView tvCreate;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.proBar)
    CircleProgressBar proBar;
    @Bind(R.id.tv_repo_info)
    TextView tvRepoInfo;

    Context context;
    View rootView;

    RepoModel repo;
    /**
     * Supplies the type string sent with the save, and, when it is a NewsFeedModel, the fallback
     * header image.
     */
    BaseNewsFeedModel newsFeed;
    BucketAdapter2 listAdapter;

    ApiClient apiClient = new ApiClient();
    /**
     * The adapter is built over this same list, so list positions index straight into it in
     * onItemClick and syncCheckedItems.
     */
    List<BucketModel> buckets = new ArrayList<>();

    /**
     * bucketId and reset are set through setBucket_id and setReset; EditRepoDialog sets both
     * before showBuckets when moving a repo.
     */
    int bucketId = 0;
    boolean reset = false;

    /**
     * Order matters: initView binds the views that bindHeader, setupAdapter and setupDialog read.
     */
    public BucketDialog(Context context, BaseNewsFeedModel newsFeed, RepoModel repo) {
        this.context = context;
        this.newsFeed = newsFeed;
        this.repo = repo;
        initView(context);
        bindHeader();
        setupAdapter();
        setupDialog();
    }

    /**
     * 取消。
     */
    @OnClick(R.id.tv_cancel)
    void cancelClick() {
        dialog.dismiss();
    }

    /**
     * 创建一个新的食单。
     */
    @OnClick(R.id.tv_create)
    void createBucketClick() {
        showCreateDialog();
    }

    /**
     * 将饭所保存到所选的食单，未选择时给出提示。
     */
    @OnClick(R.id.tv_sure)
    void sureClick() {
        // getSelectedBuckets builds a new list on each call, so it runs twice here; with nothing
        // selected the user gets a toast and no request starts.
        if (getSelectedBuckets().size() == 0) {
            ToastUtils.showToast(context, "请选择食单");
            return;
        }

        // Passes the repo id, the selected models and the feed's type on to BucketCreateTask.
        saveRepoToBuckets(repo.getId(), getSelectedBuckets(), newsFeed.getType());
    }

    private void initView(Context context) {
        // Inflated without a parent; ButterKnife.bind then fills the @Bind fields and wires the
        // @OnClick methods through the generated binder.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_food_list, null, false);
        ButterKnife.bind(this, rootView);
    }

    private void bindHeader() {
        // The colour scheme is set even when repo is null, since the progress bar still shows
        // while loading.
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        if (repo != null) {
            tvRepoName.setText(repo.getDisplay_name());
            // TextUtils.isEmpty is true for both null and "", so either hides the info line
            // instead of leaving a blank row.
            if (TextUtils.isEmpty(repo.getInfo())) {
                tvRepoInfo.setVisibility(View.GONE);
            } else {
                tvRepoInfo.setText(repo.getInfo());
            }
            // 没有饭所横幅时，使用第一条点评的缩略图。
            if (repo.getBanner() != null) {
                ImageUtils.displayImage(repo.getBanner(), ivRepoImage);
            } else if (newsFeed instanceof NewsFeedModel) {
                NewsFeedModel newsFeedModel = (NewsFeedModel) newsFeed;
                // Only the first review's thumbnail is used, and only when the list is non-null
                // and non-empty; otherwise the image view keeps its layout default.
                if (newsFeedModel.getReviews() != null && newsFeedModel.getReviews().size() != 0) {
                    // The list element is cast to ReviewModel, so index 0 must hold one.
                    ImageUtils.displayImage(((ReviewModel) newsFeedModel.getReviews().get(0)).getThumbnail(), ivRepoImage);
                }
            }
        }
    }

    private void setupAdapter() {
        listAdapter = new BucketAdapter2(context, buckets);
        listAdapter.setShowChoice(true);
        listAdapter.setShowContain(true);
        // 多选。
        lvFoodList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvFoodList.setAdapter(listAdapter);
        // During a tap the ListView's own checked positions are read first and then copied into
        // the models by onItemClick.
        lvFoodList.setOnItemClickListener(this);
    }

    private void setupDialog() {
        dialog = new Dialog(context, R.style.food_list_dialog);
        // The bound RelativeLayout becomes the dialog content at wrap-content width and height.
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With outside touches and back both ignored, cancelClick is the only way this class
        // dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public void showBuckets(int userId, int repoId) {
        // Shown before loading starts, so the progress bar made visible in loadBuckets appears
        // during the fetch.
        dialog.show();
        loadBuckets(userId, repoId);
    }

    /**
     * 读取食单列表。
     *
     * @param userId 用户id。
     * @param repoId 饭所id。
     */
    private void loadBuckets(int userId, int repoId) {
        proBar.setVisibility(View.VISIBLE);
        // proBar is made visible first; the task gets this dialog and both ids.
        new BucketDialogLoadTask(this, context, false, userId, repoId).execute();
    }

    /**
     * Writes each model's selected flag into the list's check state at the same index, the reverse
     * of onItemClick; for example, if buckets.get(2) is selected, row 2 becomes checked. The
     * buckets list and the list rows must stay aligned.
     */
    final void syncCheckedItems() {
        for (int i = 0; i < buckets.size(); i++) {
            BucketModel bucket = buckets.get(i);
            lvFoodList.setItemChecked(i, bucket.isSelected());
        }
    }

    /**
     * 将饭所保存到食单。
     *
     * @param repoId 饭所id。
     */
    private void saveRepoToBuckets(int repoId, List<BucketModel> collected, String newsfeeds) {
        // The collected list is a new ArrayList from getSelectedBuckets, though its BucketModel
        // entries are the same instances held in buckets.
        new BucketCreateTask(this, context, true, repoId, collected, newsfeeds).execute();
    }

    /**
     * 创建食单对话框。
     */
    private void showCreateDialog() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 10dp of padding on each side, converted to pixels for the screen density.
        linearLayout.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));
        final EditText editText = new EditText(context);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setHint("请输入食单名称");
        linearLayout.addView(editText);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("创建食单");
        builder.setView(linearLayout);
        builder.setNegativeButton("取消", null);
        // Both buttons are given null listeners here; BucketNameInputShowListener receives the
        // AlertDialog and the EditText when the dialog is shown.
        builder.setPositiveButton("确定", null);
        AlertDialog alertDialog = builder.create();
        // The show listener is set before show() so it fires for this showing.
        alertDialog.setOnShowListener(new BucketNameInputShowListener(this, alertDialog, editText));
        alertDialog.show();
    }

    /**
     * Scans in list order and keeps models whose selected flag is true; an empty buckets list
     * gives an empty result.
     */
    private List<BucketModel> getSelectedBuckets() {
        List<BucketModel> bucketModels = new ArrayList<>();
        for (BucketModel bucket : buckets) {
            if (bucket.isSelected()) {
                bucketModels.add(bucket);
            }
        }
        return bucketModels;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In multiple-choice mode ListView toggles a row's check state before it calls
        // onItemClick, so this reads the new state; tapping row 3 twice marks bucket 3 selected,
        // then unselected.
        buckets.get(position).setSelected(isItemChecked(position));
    }

    private boolean isItemChecked(int position) {
        // Non-null because setupAdapter set CHOICE_MODE_MULTIPLE; a position that was never
        // checked reads false.
        SparseBooleanArray checked = lvFoodList.getCheckedItemPositions();
        return checked.get(position);
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public void setBucket_id(int bucketId) {
        this.bucketId = bucketId;
    }
}
