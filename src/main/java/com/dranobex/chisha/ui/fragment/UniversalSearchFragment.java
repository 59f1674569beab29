/*
 * Runs a keyword search whose kind is chosen by the string in searchFilter, either through one of
 * several background search tasks or through an AMap POI query. In normal use the radio buttons
 * switch the kind, starting from SEARCH_BRAND. When a Bundle has been handed in through setBundle
 * before onActivityCreated, the radio group is hidden and the kind comes from the bundle's
 * SEARCH_FILTER entry instead. Every call to search first shows the progress bar. Typing non-blank
 * text runs the search again with the field's current text, and POI results are turned into
 * BranchModel rows for the list.
 */
package com.dranobex.chisha.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dranobex.chisha.R;
import com.dranobex.chisha.store.CityStore;
import com.dranobex.chisha.adapter.BranchAdapter;
import com.dranobex.chisha.adapter.SearchBrandAdapter;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.country.BaseAddressModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class UniversalSearchFragment extends BaseFragment implements TextWatcher, PoiSearch.OnPoiSearchListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.rb_brand)
    RadioButton rbBrand;
    @Bind(R.id.rb_list)
    RadioButton rbList;
    @Bind(R.id.rb_user)
    RadioButton rbUser;
    @Bind(R.id.lv)
    ListView listView;
    @Bind(R.id.proBar)
    CircleProgressBar proBar;
    @Bind(R.id.div)
    View div;
    @Bind(R.id.rg)
    RadioGroup rg;

    String keyword;
    /**
     * Read by search and bindListeners to pick the search kind; onActivityCreated replaces it when
     * a bundle is present.
     */
    String searchFilter = "SEARCH_BRAND"; // default is BRAND
    /**
     * Stays null unless the bundle carries a TAG_TYPE other than -1.
     */
    Integer tagType;

    SearchBrandAdapter searchAdapter;
    BranchAdapter poiAdapter;

    List<BaseCardModel> cards = new ArrayList<>();

    /**
     * Text view inside the list footer; initFooter hides it.
     */
    TextView createTip;
    final String logTag = "===UniversalSearchFragment===";

    /**
     * Set only in AMAP_SEARCH mode, from the bundle's BRAND entry; its id is passed to the branch
     * adapter when POI results arrive.
     */
    BrandModel brand;

    @OnClick(R.id.tv_cancel)
    void ivBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rb_brand)
    void searchBrand() {
        etSearch.setHint("输入餐馆名称...");
        searchFilter = "SEARCH_BRAND";
        // Uses the keyword field rather than the text currently typed into etSearch.
        search(keyword);
    }

    @OnClick(R.id.rb_user)
    void searchUser() {
        etSearch.setHint("输入食客名称...");
        searchFilter = "SEARCH_USER";
        search(keyword);
    }

    @OnClick(R.id.rb_tag)
    void searchTag() {
        etSearch.setHint("输入标签名称...");
        searchFilter = "SEARCH_TAG";
        search(keyword);
    }

    @OnClick(R.id.rb_list)
    void searchList() {
        etSearch.setHint("输入榜单名称...");
        searchFilter = "SEARCH_LIST";
        search(keyword);
    }

    /**
     * Must be set before onActivityCreated runs, since it is read only there; while it is null,
     * the fragment stays in radio-button mode.
     */
    Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_universal_search, container, false);
        // Binding has to come first because the very next steps, and every later use of a view
        // field, depend on the fields it fills.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        listView.setDivider(null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds the footer while the list still has no adapter, which older ListView versions
        // require for addFooterView.
        initFooter();

        if (bundle != null) {
            div.setVisibility(View.VISIBLE);
            rg.setVisibility(View.GONE);
            // The bundle must carry SEARCH_FILTER; a null value would make the string switch below
            // throw a NullPointerException.
            searchFilter = bundle.getString("SEARCH_FILTER");
            switch (searchFilter) {
                case "FOLLOW_TAG":

                    if (bundle.getInt("TAG_TYPE", -1) != -1)
                        tagType = bundle.getInt("TAG_TYPE", -1);
                    etSearch.setHint("搜索");
                    break;
                case "FILTER_SET_PLACE":
                    etSearch.setHint("输入地点名称");
                    break;
                case "FILTER_SET_TOPIC":
                    etSearch.setHint("输入标签名称");
                    break;
                case "AMAP_SEARCH":
                    brand = (BrandModel) bundle.getSerializable("BRAND");
                    if (brand != null)
                        etSearch.setText(brand.getDisplay_name());
                    etSearch.setHint("输入地点名称");
                    break;
                case "AT_PERSON":
                    etSearch.setHint("输入食客昵称");
                    break;
            }
        }

        // Order matters: the listeners are chosen for the final searchFilter, the first search
        // runs once, and this fragment's own watcher is added last, so the setup above does not
        // cause an extra search.
        bindListeners();
        search(keyword);
        etSearch.addTextChangedListener(this);
    }

    /**
     * Shows the spinner and then picks the request. Several modes share a backend:
     * FILTER_SET_TOPIC and FOLLOW_TAG search tags, AT_PERSON searches users. If the filter matches
     * no case, nothing is requested and the spinner stays visible.
     */
    final void search(String keyword) {
        proBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
        proBar.setVisibility(View.VISIBLE);
        switch (searchFilter) {
            case "SEARCH_BRAND":
                searchBrands(keyword);
                break;
            case "SEARCH_LIST":
                searchLists(keyword);
                break;
            case "SEARCH_USER":
                searchUsers(keyword);
                break;
            case "SEARCH_TAG":
                searchTags(keyword);
                break;
            case "FILTER_SET_PLACE":
                searchPlaces(keyword);
                break;
            case "FILTER_SET_TOPIC":
                searchTags(keyword);
                break;
            case "FOLLOW_TAG":
                searchTags(keyword);
                break;
            case "AT_PERSON":
                searchUsers(keyword);
                break;
            case "AMAP_SEARCH":
                // The map search ignores the keyword argument and uses the field's text instead,
                // which in AMAP_SEARCH mode starts as the brand name.
                searchAmap(getSearchText());
                break;

        }
    }

    private void searchAmap(String searchText) {
        // Limits the map search to the display name of the city stored under CURRENT_CITY, and
        // searches every city while none is stored.
        BaseAddressModel city = CityStore.getCity("CURRENT_CITY");
        PoiSearch.Query query = new PoiSearch.Query(searchText, "", city == null ? "" : city.getDisplay_name());
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.searchPOIAsyn();// 异步搜索
        poiSearch.setOnPoiSearchListener(this);

    }

    /**
     * Search brands
     *
     * @param keyword search keyword
     */
    private void searchBrands(String keyword) {
        new BrandSearchTask(this, getActivity(), false, keyword).execute();
    }

    /**
     * Search lists
     *
     * @param keyword search keyword
     */
    private void searchLists(String keyword) {
        new ListSearchTask(this, getActivity(), false, keyword).execute();
    }

    /**
     * Search tags
     *
     * @param keyword search keyword
     */
    private void searchTags(String keyword) {
        new TagSearchTask(this, getActivity(), false, keyword).execute();

    }

    /**
     * Search for users
     *
     * @param keyword search keyword
     */
    private void searchUsers(String keyword) {
        new UserSearchTask(this, getActivity(), false, keyword).execute();
    }

    private void searchPlaces(String keyword) {
        new PlaceSearchTask(this, getActivity(), false, keyword).execute();
    }

    /**
     * Init list view footer
     */
    private void initFooter() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_create_footer, null);
        createTip = (TextView) v.findViewById(R.id.tv_create);
        createTip.setVisibility(View.GONE);
        listView.addFooterView(v);
        AnimationUtils2.showListLayoutAnim(listView);
    }

    /**
     * Bind listeners
     */
    private void bindListeners() {
        // list view scroll listener
        switch (searchFilter) {
            case "SEARCH_BRAND":
            case "SEARCH_LIST":
            case "SEARCH_USER":
            case "SEARCH_TAG":
            case "FILTER_SET_PLACE":
            case "FILTER_SET_TOPIC":
            case "FOLLOW_TAG":
            case "AT_PERSON":
                listView.setOnScrollListener(new ListScrollListener(this));
                break;
            case "AMAP_SEARCH":
                break;
        }
        // etSearch onTouch listener
        etSearch.setOnTouchListener(new SearchTouchListener(this));
        // This watcher and the fragment itself (added later in onActivityCreated) both receive
        // text changes.
        etSearch.addTextChangedListener(new SearchTextWatcher(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 取得输入框内容
     */
    protected String getSearchText() {
        // Returns the raw text, untrimmed.
        return etSearch.getText().toString();
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Only text that is not blank starts a search. For example "  " trims to length 0 and is
        // skipped, while " noodle" searches with the untrimmed " noodle". Clearing the field
        // leaves the previous results on screen.
        if (s.toString().trim().length() > 0) {
            search(getSearchText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields once the view is gone; the fragment itself may live on until
        // onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The spinner is hidden before the null check, so an empty or failed query still stops it;
        // rCode is not examined.
        proBar.setVisibility(View.GONE);
        if (result == null || result.getPois() == null) {
            return;
        }
        List<BranchModel> branchModels = new ArrayList<>();
        for (PoiItem poi : result.getPois()) {
            BranchModel model = new BranchModel();
            model.setDisplay_name(poi.toString());
            // Province, district name and snippet are joined with single spaces.
            model.setAddress(poi.getProvinceName() + " " + poi.getAdName() + " " + poi.getSnippet());
            // Stored as "longitude,latitude"; for example, a point at longitude 116.4 and latitude
            // 39.9 becomes "116.4,39.9".
            model.setChina_loc(poi.getLatLonPoint().getLongitude() + "," + poi.getLatLonPoint().getLatitude());
            branchModels.add(model);
        }
        // The brand is in the AMAP_SEARCH bundle only when the map was opened for one.
        poiAdapter = new BranchAdapter(getActivity(), branchModels, brand == null ? null : brand.getId());
        // Replaces any adapter the list held before with the POI rows.
        listView.setAdapter(poiAdapter);
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
