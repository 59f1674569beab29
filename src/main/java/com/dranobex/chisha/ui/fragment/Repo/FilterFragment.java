/*
 * Lets the user pick two ranking filters, an average price and a sort order, and shows them as
 * labels. The chosen values live in static fields, so every instance shares them and they outlast
 * the view. onCreateView reloads them from MyApp.rankFilter when that is set, then redraws the
 * labels. The sort order arrives over EventBus under the SET_ORDER_BY tag as an index, and the
 * price comes through a number-only dialog. getBundle turns the current values into a Bundle for
 * callers, and clear resets both values and the labels.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.widget.dialog.FilterOrderByDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FilterFragment extends BaseFragment {
    @Bind(R.id.tv_average) TextView tvAverage;
    @Bind(R.id.tv_order_by) TextView tvOrderBy;
    /**
     * Average price filter. Null shows the 不限 label in refreshLabels and is left out of getBundle.
     */
    static String avgPrice;
    /**
     * 过滤条件
     */
    static String orderBy;
    FilterOrderByDialog orderByDialog;

    @OnClick(R.id.ll_average) void setAverage() {
        showAveragePriceInput();
    }

    @OnClick(R.id.ll_order_by) void setOrderBy() {
        orderByDialog = new FilterOrderByDialog(getActivity());
        orderByDialog.show();
    }

    /**
     * Maps the posted index to a sort key and a label: 0 clears the key, 1 gives "new" and 2 gives
     * "evaluation_desc". Any other index changes nothing. These keys must match the cases in
     * refreshLabels.
     */
    @Subscriber(tag = "SET_ORDER_BY") private void setOderBy(int index) {
        switch (index) {
            case 0:
                orderBy = null;
                tvOrderBy.setText("综合");
                break;
            case 1:
                orderBy = "new";
                tvOrderBy.setText("新鲜感");
                break;
            case 2:
                orderBy = "evaluation_desc";
                tvOrderBy.setText("品质");
                break;
        }
    }

    @OnClick(R.id.tv_clear) void clear() {
        filterBundle = null;
        avgPrice = null;
        orderBy = null;
        tvAverage.setText("不限");
        tvOrderBy.setText("综合");
    }

    /**
     * Redraws both labels from the static values. A sort key other than the two known ones leaves
     * the order label as it was.
     */
    final void refreshLabels() {
        if (avgPrice == null) {
            tvAverage.setText("不限");
        } else {
            tvAverage.setText(avgPrice);
        }
        if (orderBy == null) {
            tvOrderBy.setText("综合");
        } else {
            switch (orderBy) {
                case "new":
                    tvOrderBy.setText("新鲜感");
                    break;
                case "evaluation_desc":
                    tvOrderBy.setText("品质");
                    break;
            }
        }
    }

    /**
     * Last Bundle built by getBundle; clear sets it back to null.
     */
    static Bundle filterBundle;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_filter, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // When no rankFilter exists, the static values left by an earlier instance stay as they
        // are.
        if (MyApp.rankFilter != null) {
            avgPrice = MyApp.rankFilter.getString("avg_price", null);
            orderBy = MyApp.rankFilter.getString("order_by", null);
        }
        refreshLabels();
        return view;
    }

    /**
     * Builds a fresh Bundle holding only the values that are set, so with no filters it is empty,
     * and keeps it in filterBundle. Because it is static, it works without a live instance.
     */
    public static Bundle getBundle() {
        filterBundle = new Bundle();
        if (avgPrice != null) {
            filterBundle.putString("avg_price", avgPrice);
        }
        if (orderBy != null) {
            filterBundle.putString("order_by", orderBy);
        }
        return filterBundle;
    }

    private void showAveragePriceInput() {
        /**
         * 弹出人均输入对话框
         */
        LinearLayout dialogRoot = new LinearLayout(getActivity());
        dialogRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogRoot.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10));

        final EditText input = new EditText(getActivity());
        input.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The number input class brings up a digit keyboard for the price.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogRoot.addView(input);

        /* builder */
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle("输入人均");
        builder.setView(dialogRoot);
        builder.setNegativeButton("不限", null);
        builder.setPositiveButton("确定", null);

        /* create dilog */
        final AlertDialog dialog = builder.create();

        // Both buttons carry null listeners, so pressing one only closes the dialog unless this
        // show listener, which is handed the dialog and the field, changes that.
        dialog.setOnShowListener(new AveragePriceDialogListener(this, dialog, input));
        /* 显示输入法 */
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The soft input mode was set before show so the keyboard opens with the window.
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvAverage and tvOrderBy through the binder; the static filter values are kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
