/*
 * Shows a branch's location, name, address, phone, work time and start date in one of two modes,
 * picked by the BRANCH_DETAIL_TYPE argument. SHOW reads the BranchModel passed in the arguments;
 * EDIT reads and writes the static draft MyApp.editingBranch, which other screens can also reach.
 * onCreate sets the mode and merges the argument branch into the draft, and onCreateView binds the
 * views, registers with EventBus and fills the rows. Each row click switches on the mode and can
 * open a map, a phone call, an input dialog, a date picker or the work-time screen. An edited work
 * time arrives as a COMPLETE_WORK_TIME event, and the subscription lasts until onDestroy.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GetLngLatMapActivity;
import com.dranobex.chisha.ui.activity.RepoMapActivity;
import com.dranobex.chisha.ui.activity.WorkTimeActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.WorkTimeModel;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BranchDetailFragment extends BaseFragment {


    /**
     * The view fields are package-private so the binder in this package can assign them; they are
     * non-null only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rl_location)
    RelativeLayout rlLocation;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.rl_branch)
    RelativeLayout tlBranch;
    @Bind(R.id.tv_branch_name)
    TextView tvBranchName;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_phone_arrow)
    ImageView ivPhoneArrow;
    @Bind(R.id.rl_business_time)
    RelativeLayout tlBusinessTime;
    @Bind(R.id.tv_business_time)
    TextView tvBusinessTime;
    @Bind(R.id.iv_business_time_arrow)
    ImageView ivBusinessTimeArrow;
    @Bind(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    /**
     * Each click handler and onCreateView compare this mode string with the two literal values,
     * and any other value makes them do nothing. It must be non-null before any of them runs,
     * since a switch on a null String throws NullPointerException.
     */
    String detailType;
    Bundle arguments;
    /**
     * In SHOW mode this is the branch being displayed and must be non-null; in EDIT mode it is an
     * optional source of values merged into the draft.
     */
    BranchModel branch;


    /**
     * SHOW opens the branch map only when the branch has a location and otherwise shows a toast.
     * EDIT opens the coordinate picker with the draft, which showEditValues has already created by
     * the time the view can be clicked.
     */
    @OnClick(R.id.rl_location)
    void toBranchMap() {
        // Declared above the switch because all case labels share one scope; only the EDIT case
        // uses it.
        Bundle bundle;
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                Intent intent = new Intent(getActivity(), RepoMapActivity.class);
                intent.putExtra("BRANCH", branch);
                if (branch.getChina_loc() == null)
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.repo_loc_not_konwn));
                else
                    getActivity().startActivity(intent);
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                Intent intent1 = new Intent(getActivity(), GetLngLatMapActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("BRANCH", MyApp.editingBranch);
                intent1.putExtras(bundle);
                getActivity().startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Only EDIT mode reacts to a tap; in SHOW mode the name row does nothing.
     */
    @OnClick(R.id.rl_branch)
    void setBranchName() {
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                showBranchNameDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the dialog in code as a padded LinearLayout holding one EditText, and gives both
     * buttons null listeners. The BranchNameDialogListener installed for onShow receives the
     * dialog and the EditText, so any handling of the typed name is set up there.
     */
    private void showBranchNameDialog() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));

        final EditText etBranch = new EditText(getActivity());
        etBranch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        etBranch.setHint("如'南京东路店'");
        layout.addView(etBranch);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so back presses and taps outside the dialog leave it open.
        builder.setCancelable(false);
        builder.setTitle("输入门店名称");
        builder.setView(layout);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", null);

        final AlertDialog alertDialog = builder.create();

        // Must be set before show(), which is what fires the show callback.
        alertDialog.setOnShowListener(new BranchNameDialogListener(this, alertDialog, etBranch));

        alertDialog.show();
    }

    @OnClick(R.id.rl_address)
    void setAddress() {
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                showAddressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Built the same way as the name dialog but without a hint; the entered text goes to
     * AddressDialogListener together with the dialog.
     */
    private void showAddressDialog() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));

        final EditText etAddress = new EditText(getActivity());
        etAddress.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(etAddress);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("输入地址");
        builder.setView(layout);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new AddressDialogListener(this, alertDialog, etAddress));

        alertDialog.show();
    }

    /**
     * showEditValues can replace this row's listener when the draft already has a phone, and after
     * that a tap on the row no longer reaches this method.
     */
    @OnClick(R.id.rl_phone)
    void setPhone() {
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                // ACTION_CALL dials straight away rather than opening the dialer. Nothing is
                // dialled when the branch has no phone.
                if (branch.getPhone() == null)
                    break;
                // String concatenation turns the phone value into text, so a phone of 12345 gives
                // tel:12345. Starting an ACTION_CALL intent requires the CALL_PHONE permission.
                Intent intent =new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ branch.getPhone()));
                startActivity(intent);
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                showPhoneDialog();
                break;
            default:
                break;
        }
    }

    private void showPhoneDialog() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F));

        final EditText etPhone = new EditText(getActivity());
        etPhone.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // TYPE_CLASS_NUMBER limits input to digits, so characters such as + or - cannot be typed.
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(etPhone);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("输入电话");
        builder.setView(layout);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener(new PhoneDialogListener(this, alertDialog, etPhone));

        alertDialog.show();
    }

    /**
     * EDIT starts WorkTimeActivity with startActivity, so no result comes back through
     * onActivityResult. A work time can reach this fragment only as the COMPLETE_WORK_TIME event
     * handled by rcvWorkTime.
     */
    @OnClick(R.id.rl_business_time)
    void setBusinessTime() {
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                Intent intent = new Intent(getActivity(), WorkTimeActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Only EDIT mode opens the date picker; in SHOW mode the start-time row does nothing.
     */
    @OnClick(R.id.rl_start_time)
    void setStartTime() {
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                showStartTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens on today's date. Calendar.MONTH is zero-based, as DatePickerDialog also
     * expects, so it is passed unchanged; for the third month, month[0] is 2. The one-element
     * arrays give StartTimeDateSetListener writable holders that it shares with this method.
     */
    private void showStartTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        final int[] year = {calendar.get(Calendar.YEAR)};
        final int[] month = {calendar.get(Calendar.MONTH)};
        final int[] d = {calendar.get(Calendar.DAY_OF_MONTH)};

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new StartTimeDateSetListener(this,year,month,d), year[0], month[0], d[0]);
        datePickerDialog.show();
    }


    /**
     * Stores the bundle as the fragment's arguments, which the system keeps when it re-creates the
     * fragment. The bundle must hold BRANCH_DETAIL_TYPE and, for SHOW, a Serializable BranchModel
     * under BRANCH.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new BranchDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * getArguments must return non-null here, so the fragment has to be created through
     * newInstance or given a bundle by another call to setArguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        branch = (BranchModel) arguments.getSerializable("BRANCH");
        detailType = arguments.getString("BRANCH_DETAIL_TYPE");
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                break;
            // This copies only the non-null name, address and location of the passed branch (a
            // place picked in the map's search) into the shared model. Fields already set there are
            // kept when the branch lacks them; with no draft yet, the place starts one.
            case "BRANCH_DETAIL_TYPE_EDIT":
                if (branch != null) {
                    if (MyApp.editingBranch == null) {
                        MyApp.editingBranch = new BranchModel();
                    }
                    if (branch.getDisplay_name() != null) {
                        MyApp.editingBranch.setDisplay_name(branch.getDisplay_name());
                    }
                    if (branch.getAddress() != null) {
                        MyApp.editingBranch.setAddress(branch.getAddress());
                    }
                    if (branch.getChina_loc() != null) {
                        MyApp.editingBranch.setChina_loc(branch.getChina_loc());
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Binding must come before setEnabled and the fill methods, because they use the bound fields.
     * detailType is read here, so onCreate must already have run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.content_branch, container, false);
        ButterKnife.bind(this, v);

        // This registration is undone only in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);

        // Turns off the pull-to-refresh gesture; no code in this fragment triggers a refresh.
        refreshLayout.setEnabled(false);

        // Maps the mode string to 0 or 1. Any other string leaves -1, so neither fill method runs
        // and the rows keep the layout's own text.
        int enumSwitch = -1;
        switch (detailType) {
            case "BRANCH_DETAIL_TYPE_SHOW":
                enumSwitch = 0;
                break;
            case "BRANCH_DETAIL_TYPE_EDIT":
                enumSwitch = 1;
                break;
        }

        switch (enumSwitch) {

            case 0:
                showShowValues();
                break;
            case 1:
                showEditValues();
                break;
            default:
                break;
        }



        return v;
    }

    /**
     * Fills the rows from the draft. Name and address turn red and read '未设置' when missing, while
     * phone, work time and start date show '选填' when empty.
     */
    private void showEditValues() {

        // The first edit in the process starts from a blank model seeded with the current location
        // from the place picked on the map (MyApp.selectedBranch).
        if (MyApp.editingBranch == null) {
            MyApp.editingBranch = new BranchModel();
            MyApp.editingBranch.setChina_loc(MyApp.selectedBranch == null ? null : MyApp.selectedBranch.getChina_loc());
        }
        if (MyApp.editingBranch.getChina_loc() != null) {
            tvDistance.setText("已选择");
        } else {
            tvDistance.setText("未设置");
        }
        if (MyApp.editingBranch.getDisplay_name() != null) {
            tvBranchName.setText(MyApp.editingBranch.getDisplay_name());
            tvBranchName.setTextColor(getActivity().getResources().getColor(R.color.black));
        } else {
            tvBranchName.setText("未设置");
            tvBranchName.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        if (MyApp.editingBranch.getAddress() != null) {
            tvAddress.setText(MyApp.editingBranch.getAddress());
            tvAddress.setTextColor(getActivity().getResources().getColor(R.color.black));
        } else {
            tvAddress.setText("未设置");
            tvAddress.setTextColor(getActivity().getResources().getColor(R.color.red));
        }

        if (MyApp.editingBranch.getPhone() != null) {
            tvPhone.setText("" + MyApp.editingBranch.getPhone());
        } else {
            tvPhone.setText("选填");
        }
        // The phone arrow is hidden in edit mode whatever the draft holds.
        ivPhoneArrow.setVisibility(View.GONE);
        if (MyApp.editingBranch.getPhone() != null) {
            tvPhone.setText("" + MyApp.editingBranch.getPhone());
            // setOnClickListener replaces the listener the binder attached, so once the draft has
            // a phone the row uses PhoneShowClickListener.
            rlPhone.setOnClickListener(new PhoneShowClickListener(this));
        }
        ivBusinessTimeArrow.setVisibility(View.VISIBLE);
        if (MyApp.editingBranch.getOpen_date_description() != null) {
            tvBusinessTime.setText("已选择");
        } else {
            tvBusinessTime.setText("选填");
        }

        if (MyApp.editingBranch.getOpen_date() != null) {
            tvStartTime.setText(TimeUtils.getTimeFromDate(new Date(MyApp.editingBranch.getOpen_date())));
        } else {
            tvStartTime.setText("选填");
        }


    }

    /**
     * Only non-null branch fields overwrite row text, so missing ones keep the layout's text. A
     * missing phone hides its arrow, and a known location shows '距离' followed by
     * ToastUtils.distanceToCurrent.
     */
    private void showShowValues() {


        if (branch.getChina_loc() != null) {

            tvDistance.setText("距离" + ToastUtils.distanceToCurrent(branch.getChina_loc()));
        }

        if (branch.getDisplay_name() != null) {
            tvBranchName.setText(branch.getDisplay_name());
        }

        if (branch.getAddress() != null) {
            tvAddress.setText(branch.getAddress());
        }


        if (branch.getPhone() != null) {
            tvPhone.setText("" + branch.getPhone());
        } else {
            ivPhoneArrow.setVisibility(View.GONE);
        }
        if (branch.getWork_time() != null) {
            tvBusinessTime.setText(branch.getWork_time().toString());
        }
        if (branch.getOpen_date_description() != null) {
            tvStartTime.setText(branch.getOpen_date_description());
        }
        // Runs after the description is set, so when a branch has both, the open date overwrites
        // it.
        if (branch.getOpen_date() != null) {
            tvStartTime.setText(branch.getOpen_date());
        }


    }

    /**
     * Receives only events posted with the tag COMPLETE_WORK_TIME and a WorkTimeModel. It writes
     * into MyApp.editingBranch and tvBusinessTime, so a draft and a bound view must exist when
     * such an event arrives.
     */
    @Subscriber(tag = "COMPLETE_WORK_TIME")
    private void rcvWorkTime(WorkTimeModel workTimeModel) {

        MyApp.editingBranch.setWork_time(workTimeModel);
        tvBusinessTime.setText("已选择");

        Log.e("sssss","get work time=="+workTimeModel.toString());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {

    }


    /**
     * Clears the bound view references through the binder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Ends the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
