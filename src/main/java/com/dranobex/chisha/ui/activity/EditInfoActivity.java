/*
 * Lets the user edit birth date, city, gender and a signature, starting from a UserInfoModel
 * passed in the intent under "user_info", and sends the result through UpdateUserInfoTask.
 * onCreate binds the views and registers with EventBus, then populateViews fills the fields and
 * builds two popups. Dates chosen in BirthdayPickerPopView come back through the
 * "update_birth_time" event, and the AddressPickerPopView wheels report to onChanged. The fields
 * gender and birthDate, plus the location text, are the shared state that initialize reads when
 * the confirm menu item or the keyboard Done action fires.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.popview.AddressPickerPopView;
import com.dranobex.chisha.widget.popview.BirthdayPickerPopView;
import com.dranobex.chisha.widget.wheelview.OnWheelChangedListener;
import com.dranobex.chisha.widget.wheelview.WheelView;
import com.dranobex.chisha.widget.wheelview.adapter.ArrayWheelAdapter;
import com.dranobex.model.country.CityModel;
import com.dranobex.model.country.ProvinceModel;
import com.dranobex.model.person.DateModel;
import com.dranobex.model.person.UpdateUserInfoModel;
import com.dranobex.model.person.UserInfoModel;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 编辑个人信息
 */
public class EditInfoActivity extends BaseActivity implements TextView.OnEditorActionListener, OnWheelChangedListener {

    @Bind(R.id.tv_birth)
    TextView birthText;
    @Bind(R.id.tv_location)
    TextView locationText;
    @Bind(R.id.rg_sex)
    RadioGroup sexSelectRG;
    @Bind(R.id.et_signature)
    EditText signatureEditText;
    @Bind(R.id.tv_input_num)
    TextView inputNumText;
    @Bind(R.id.rb_male)
    RadioButton maleRb;
    @Bind(R.id.rb_female)
    RadioButton femaleRb;
    @Bind(R.id.rb_secret)
    RadioButton secretRb;

    BirthdayPickerPopView birthdayPicker;
    AddressPickerPopView addressPicker;

    UserInfoModel userInfo;

    /**
     * Calendar-style parts: month is zero-based, which is why every displayed date adds 1 to it.
     */
    int year, month, day;//出生年份、月份、日
    /**
     * gender holds one of the codes "m", "f" or "n" matched in populateViews and starts as "m";
     * birthDate holds the string form produced by TimeUtils.formatTime.
     */
    String signature, birthDate, gender = "m";

    String[] provinceNames;
    String[] cityNames;
    String provinceName;
    String cityName;
    WheelView provinceWheel;
    WheelView cityWheel;
    List<ProvinceModel> provinceList;
    /**
     * Maps each province name to its city display names; filled by initData and read by
     * fetchNewsFeeds, and a repeated province name keeps only the last province's cities.
     */
    Map<String, String[]> cityMap = new HashMap<String, String[]>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy and lets updateBirthTime
        // receive picker events.
        EventBus.getDefault().register(this);
        provinceList = MyApp.getProvinceList();
        // May be null when the intent has no "user_info"; populateViews then falls back to today's
        // date and the default province.
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("user_info");
        populateViews(userInfo);
    }

    private void populateViews(UserInfoModel userInfo) {
        // Starts as the default-province text; initialize later overwrites cityName from the
        // location text.
        cityName = getString(R.string.default_province);
        addressPicker = new AddressPickerPopView(this, this);
        // Both wheels are looked up inside the popup's own content view, not in the activity
        // layout.
        provinceWheel = (WheelView) addressPicker.getContentView().findViewById(R.id.wheel_id_province);
        cityWheel = (WheelView) addressPicker.getContentView().findViewById(R.id.wheel_id_city);
        // Today's date is the default; with no user info it is shown and stored as birthDate.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        if (userInfo == null) {
            // Calendar month 2 is displayed as 3, joined with the localized year, month and day
            // labels.
            birthText.setText(year + getString(R.string.year) + (month + 1) + getString(R.string.month) + day + getString(R.string.day));
            birthDate = TimeUtils.formatTime(new Date(System.currentTimeMillis()));
            locationText.setText(getString(R.string.default_province));
        } else {
            // A birthdate that fails to parse leaves the birth text untouched, but the raw string
            // is still copied into birthDate below.
            try {
                if (userInfo.getBirthdate() != null) {
                    Date d = TimeUtils.getDateFromTime(userInfo.getBirthdate());
                    String formatDate = TimeUtils.getTimeFromDate(d);
                    birthText.setText(formatDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            birthDate = userInfo.getBirthdate();
            // The fallback to today makes sure birthDate is non-null before the birthday picker is
            // built from it.
            if (birthDate == null) {
                birthDate = TimeUtils.formatTime(new Date(System.currentTimeMillis()));
            }
            if (userInfo.getCity() != null) {
                locationText.setText(userInfo.getCity());
            }
            signatureEditText.setText(userInfo.getStatus());
            if (userInfo.getStatus() != null) {
                // Shows the current length against the 30-character limit that initialize
                // enforces, for example 12/30.
                inputNumText.setText(userInfo.getStatus().length() + "/" + 30);
            }
            gender = userInfo.getGender();
            // A null or empty gender becomes "n", so the secret button is checked; a code other
            // than the three listed checks no button.
            if (TextUtils.isEmpty(gender)) {
                gender = "n";
            }
            if (gender != null) {
                switch (gender) {
                    case "m":
                        maleRb.setChecked(true);
                        break;
                    case "f":
                        femaleRb.setChecked(true);
                        break;
                    case "n":
                        secretRb.setChecked(true);
                        break;
                }
            }
        }
        // The picker opens on the stored birth date; if that string fails to parse, it opens on
        // today's date.
        try {
            birthdayPicker = new BirthdayPickerPopView(this, TimeUtils.getDateFromTime(birthDate));
        } catch (ParseException e) {
            e.printStackTrace();
            birthdayPicker = new BirthdayPickerPopView(this, new Date(System.currentTimeMillis()));
        }
        // The listeners are attached only after the initial check and text are set, so those
        // initial calls do not reach them.
        sexSelectRG.setOnCheckedChangeListener(new GenderCheckListener(this));
        signatureEditText.setOnEditorActionListener(this);
        signatureEditText.addTextChangedListener(new SignatureTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_info, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_sure:
                initialize();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rejects a signature over 30 characters with a toast; otherwise it builds an
     * UpdateUserInfoModel, stores it on userInfo and runs UpdateUserInfoTask with it.
     */
    void initialize() {
        signature = signatureEditText.getText().toString();
        // The displayed location text, not the wheel state, is what gets sent.
        cityName = locationText.getText().toString();
        if (signature.length() > 30) {
            ToastUtils.showToast(this, getString(R.string.sign_too_long));
        } else {
            UpdateUserInfoModel updateModel = new UpdateUserInfoModel(gender, birthDate, cityName, signature);
            if (userInfo != null) {
                userInfo.setUpdateInfoModel(updateModel);
            }
            UpdateUserInfoTask updateInfoTask = new UpdateUserInfoTask(this, this, true, updateModel);
            updateInfoTask.execute(new Void[0]);
        }
    }

    @OnClick(R.id.rl_birth)
    void birthPickerClick() {
        birthdayPicker.showAtLocation(birthdayPicker.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilds the province and city tables on every open. Because initData also resets the
     * location text to the first province's first city, opening the picker changes the shown city.
     */
    @OnClick(R.id.rl_location)
    void loactionClick() {
        initData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        fetchNewsFeeds();
        addressPicker.showAtLocation(addressPicker.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Takes the date chosen in the birthday picker. The Date(int,int,int) constructor expects the
     * year minus 1900 and a zero-based month, so year 1990 with month 4 becomes Date(90, 4, day),
     * which is the fifth month.
     */
    @Subscriber(tag = "update_birth_time")
    private void updateBirthTime(DateModel dateModel) {
        year = dateModel.getYear();
        month = dateModel.getMonth();
        day = dateModel.getDay();
        birthText.setText(year + getString(R.string.year) + (month + 1) + getString(R.string.month) + day + getString(R.string.day));
        birthDate = TimeUtils.formatTime(new Date(year - 1900, month, day));
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done submits; returning true consumes it, and any other action is left to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ToastUtils.hideSoftInput(signatureEditText, this);
            initialize();
            return true;
        }
        return false;
    }

    /**
     * Picks the first province's first city as the default, then fills provinceNames in list order
     * and cityMap by name, so wheel index i matches provinceList index i.
     */
    public void initData() {
        if (provinceList != null && !provinceList.isEmpty()) {
            provinceName = provinceList.get(0).getName();
            List<CityModel> cityList = provinceList.get(0).getCityList();
            if (cityList != null && !cityList.isEmpty()) {
                cityName = cityList.get(0).getDisplay_name();
                locationText.setText(cityName);
            }
        }
        provinceNames = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNames[i] = provinceList.get(i).getName();
            List<CityModel> cityList = provinceList.get(i).getCityList();
            String[] cityNames = new String[cityList.size()];
            for (int j = 0; j < cityList.size(); j++) {
                cityNames[j] = cityList.get(j).getDisplay_name();
            }
            cityMap.put(provinceList.get(i).getName(), cityNames);
        }
    }

    /**
     * Loads the cities of the province under the province wheel and resets the city wheel to its
     * first entry. A province missing from cityMap gets a single empty name.
     */
    private void fetchNewsFeeds() {
        int pCurrent = provinceWheel.getCurrentItem();
        provinceName = provinceNames[pCurrent];
        cityNames = cityMap.get(provinceName);
        if (cityNames == null) {
            cityNames = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cityNames));
        cityWheel.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refills the city wheel and shows its first city; a city change shows
        // the city at the new index of the current cityNames.
        if (wheel == provinceWheel) {
            fetchNewsFeeds();
            locationText.setText(cityNames[0]);
        } else {
            cityName = cityNames[newValue];
            locationText.setText(cityName);
        }
    }

    /**
     * Dismisses both popups so they are not left showing after the activity stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (birthdayPicker != null) {
            birthdayPicker.dismiss();
        }
        if (addressPicker != null) {
            addressPicker.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
