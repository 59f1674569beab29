/*
 * Discovery screen with a blurred header that holds a city picker, a search button, a horizontal
 * tag list and an add-tag button, above a ViewPager with one page per tag. Tags come from
 * LoadTagsTask. parseTags then builds the pager, binds the header views and fills the list. The
 * list and the pager are kept in step: selectTab highlights a tag and moves the pager, and
 * onPageSelected highlights the tag after a swipe. A city picked in ChooseCityActivity is saved,
 * shown and broadcast on EventBus. The CHANGE_CITY and SET_TO_CURRENT_CITY subscribers refresh the
 * name and reload the city. The fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.TagListAdapter;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.ui.activity.ChooseChannelActivity;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.UniversalSearchActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.item.TagItemModel;
import com.dranobex.model.country.BaseAddressModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FindFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener {
    /**
     * parseTags replaces this list wholesale; the adapter gets the list that exists when it is
     * created.
     */
    List<TagItemModel> tags=new ArrayList<>();
    TagListAdapter tagAdapter;
    ImageView addTagButton;
    ImageView searchButton;
    LinearLayout cityLayout;
    TextView cityNameView;
    HListView tagList;
    ViewPager viewPager;
    BlurGlassBuilder blurContainer;
    BaseAddressModel selectedCity;
    boolean ready=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        blurContainer = new BlurGlassBuilder()
                .contentLayout(R.layout.fragment_find);
        return blurContainer.createView(getActivity(), R.layout.header_find, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // tagAdapter is null until parseTags has run. That pass assigns viewPager before it
        // creates the adapter, so viewPager is also set here.
        if (tagAdapter != null){
            tagAdapter.notifyDataSetChanged();
            viewPager.getAdapter().notifyDataSetChanged();
        }
        // Tags reload on every resume, so channels added in ChooseChannelActivity show up after
        // returning.
        loadTags();
    }
    /**
     * 绑定header中的view
     */
    private void bindHeaderViews(){
        cityLayout=(LinearLayout) blurContainer.getBlurHeader().findViewById(R.id.ll_city);
        cityLayout.setOnClickListener(this);
        cityNameView=(TextView) blurContainer.getBlurHeader().findViewById(R.id.tv_city_name);
        if (MyApp.getCityName() != null)
            cityNameView.setText(MyApp.getCityName());
        searchButton = (ImageView) blurContainer.getBlurHeader().findViewById(R.id.iv_find_search);
        searchButton.setOnClickListener(this);
        tagList=(HListView)blurContainer.getBlurHeader().findViewById(R.id.hlv_find);
        // A transparent selector hides the list's own press highlight; the chosen tag is marked by
        // the adapter's setHeighLight instead.
        tagList.setSelector(new ColorDrawable(0));
        tagList.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        addTagButton = (ImageView) blurContainer.getBlurHeader().findViewById(R.id.iv_add_tag);
        addTagButton.setOnClickListener(this);
    }

    /**
     * listView填充
     */
    private void setupList() {

        tagAdapter = new TagListAdapter(getActivity(), tags);
        tagList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        tagList.setAdapter(tagAdapter);
        tagList.setOnItemClickListener(new TagItemClickListener(this));
    }

    /**
     * 加载城市
     */
    private void loadCity() {
        // The current city is loaded only when all three located values exist. Otherwise the else
        // branch runs, and locatedCity may be null there, since any one missing value leads to it.
        if (MyApp.locatedCity != null && MyApp.getCityId() != null && MyApp.locatedAddress != null)
            loadCurrentCity();
        else {
            loadTags();
            loadTagsForCity(MyApp.locatedCity);
        }
    }


    /**
     * 加载频道
     */
    private void loadTags() {
        new LoadTagsTask(this, getActivity(), false).execute();
    }

    private void loadTagsForCity(String cityUrl) {
        new LoadTagsForCityTask(this, getActivity(), false, cityUrl).execute();
    }

    /**
     * 加载城市信息
     */
    final void loadCurrentCity() {
        // The task runs only when a CURRENT_CITY entry is stored; otherwise nothing is loaded.
        if (CityStore.getCity("CURRENT_CITY") != null)
        new LoadCurrentCityTask(this, getActivity(), false).execute();
    }

    /**
     * 解析TAG
     */
    void parseTags(String json) throws JSONException {
        // Expects a JSON object whose "results" field holds the array of tag items.
        JSONObject object = new JSONObject(json);
        String results = JsonUtils.getString(object, "results");
        tags = JSON.parseArray(results, TagItemModel.class);
        // The pager is set up first and the header views bound before setupList, because setupList
        // uses tagList, which bindHeaderViews looks up. Each parse binds the listeners again.
        setupViewPager();
        bindHeaderViews();
        setupList();
        if (tags.size() > 0 && tagAdapter == null) {
            tagAdapter =
                    new TagListAdapter(getActivity(), tags);
            tagList.setAdapter(tagAdapter);
        }

    }

    /**
     * viewPager初始化
     */
    private void setupViewPager() {
        // The pager's adapter uses the child fragment manager, so the tag pages are nested inside
        // this fragment.
        viewPager=(ViewPager)blurContainer.getBlurHeader().findViewById(R.id.container);
        FragmentManager fm = getChildFragmentManager();
        TagPagerAdapter adapter = new TagPagerAdapter(this, fm);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 高亮并跳转
     * @param index the index
     */
    void selectTab(int index) {
        highlightTab(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * 高亮控制
     */
    private void highlightTab(int index) {
        tagAdapter.setHeighLight(index);
        // When the chosen tag sits at the edge of the visible range, the list scrolls one step
        // further to reveal its neighbour. For example, with positions 3 to 6 visible, index 3
        // scrolls to 2 and index 6 scrolls to 7. There is no scroll at position 0 or at the last
        // tag.
        if (tagList.getFirstVisiblePosition()!=0&&index == tagList.getFirstVisiblePosition()) {
            tagList.smoothScrollToPosition(index - 1);
        } else if (tagList.getLastVisiblePosition()!=tags.size()-1&&index == tagList.getLastVisiblePosition()) {
            tagList.smoothScrollToPosition(index + 1);
        }

        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
                Intent city = new Intent(getActivity(), ChooseCityActivity.class);
                // 2017 is the request code that onActivityResult matches to read the chosen city.
                startActivityForResult(city, 2017);
                break;
            case R.id.iv_find_search:
                Intent intent = new Intent(getActivity(), UniversalSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_add_tag:
                Intent addTag = new Intent(getActivity(), ChooseChannelActivity.class);
                startActivity(addTag);
                // Uses activity_open for the entering screen and no animation for the one leaving.
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return early, so the data is read only on RESULT_OK.
        if (Activity.RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            case 2017:
                    selectedCity = (BaseAddressModel) data.getSerializableExtra("city");
                if (selectedCity != null) {
                    // The pick is saved under "SETED_CITY" and copied into MyApp before the label
                    // updates, the city reloads and the pager goes back to the first tag.
                    CityStore.saveCity("SETED_CITY", selectedCity);
                    MyApp.selectedCity=selectedCity;
                    MyApp.selectedCityName=selectedCity.getDisplay_name();
                    cityNameView.setText(selectedCity.getDisplay_name());
                    loadCurrentCity();
                    selectTab(0);
                    //EventBus 用来给其他发现页通知city已经刷新
                    EventBus.getDefault().post(1,"CHANGE_CITY");
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This fragment is registered for CHANGE_CITY too, so its own post in onActivityResult also
     * runs this method, and loadCurrentCity runs a second time.
     */
    @Subscriber(tag = "CHANGE_CITY")
    private void changeCity(int id) {
        if (MyApp.getCityName() != null)
            cityNameView.setText(MyApp.getCityName());
        if (MyApp.getCityName() != null)
            cityNameView.setText(MyApp.getCityName());
        loadCurrentCity();
    }

    /**
     * Event 切换回定位城市
     * @param index 无意义
     */
    @Subscriber(tag="SET_TO_CURRENT_CITY")
    private void setCurrentCity(int index){
        // Switches back to the located city by copying the CURRENT_CITY entry over SETED_CITY; the
        // event's int value is ignored.
        if (CityStore.getCity("CURRENT_CITY")!=null){
            CityStore.saveCity("SETED_CITY",CityStore.getCity("CURRENT_CITY"));
            cityNameView.setText(MyApp.getCityName());
        }
        loadCurrentCity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Converts dp to pixels, rounded to the nearest whole pixel by adding 0.5 before truncating.
     * For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, and 10 dp at density 3 gives 30 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
