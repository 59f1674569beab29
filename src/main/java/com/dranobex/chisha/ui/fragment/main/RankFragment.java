/*
 * Hosts a rank screen whose header is built by BlurGlassBuilder and whose body swaps between a
 * city list and a hero list as child fragments. Most state is read from and written to static
 * fields on MyApp. onResume derives the filter indicator and the title from MyApp.rankFilter,
 * rankPlace and rankTopic, and reopens the city tab when the place has changed. Header clicks do
 * one of three things: reset those fields and post an EventBus event, start the city or filter
 * activity for a result, or call switchTab, which the needsTabSwitch guard lets through only while
 * it is true.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ChooseCityActivity;
import com.dranobex.chisha.ui.activity.FilterActivity;
import com.dranobex.chisha.ui.base.BaseFragment;
import com.dranobex.chisha.ui.fragment.CityListFragment;
import com.dranobex.chisha.ui.fragment.address.HeroListFragment;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DebugUtils;
import com.dranobex.chisha.widget.autofit_textview.AutofitTextView;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.country.BaseAddressModel;

import org.simple.eventbus.EventBus;

public class RankFragment extends BaseFragment implements View.OnClickListener
{

	View            headerView;
	ImageView       ivBack, ivOrderList;
	TextView        tvRankTitle, tvSource, tvFiltered;
	RadioButton     rbCity, rbHero;

	/**
	 * Set to null on every resume and after a filter result; assigned only when switchTab creates
	 * a new city list.
	 */
	CityListFragment cityListFragment;
	Fragment         heroListFragment;
	/**
	 * Last city returned by ChooseCityActivity; it is copied to MyApp.rankCity and rankCityName
	 * only when non-null.
	 */
	BaseAddressModel selectedCity;
	private BlurGlassBuilder blurGlassBuilder;

	final String logTag     = "===RankFragment===";
	boolean      firstResume   = true;
	/**
	 * Guard for switchTab: once a switch has been committed this stays false, so a later
	 * switchTab call returns at once until the next layout sets it back (RankLayoutListener).
	 */
	boolean      needsTabSwitch = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The builder is kept in a field because initViews finds the radio buttons and the order
		// icon through its blur header, and both child list fragments receive it.
		blurGlassBuilder = new BlurGlassBuilder().contentLayout(R.layout.fragment_blur_container);
		headerView = blurGlassBuilder.createView(getActivity(), R.layout.header_rank, false);
		return headerView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	private void initViews()
	{
		ivBack = (ImageView) headerView.findViewById(R.id.iv_back);
		tvSource = (TextView) headerView.findViewById(R.id.tv_source);
		ivBack.setOnClickListener(this);
		tvSource.setOnClickListener(this);
		tvRankTitle = (AutofitTextView) headerView.findViewById(R.id.tv_rank_title);
		// The order icon and the two radio buttons are looked up in the blur header rather than in
		// headerView.
		ivOrderList = (ImageView) blurGlassBuilder.getBlurHeader().findViewById(R.id.iv_order_list);
		tvFiltered = (TextView) headerView.findViewById(R.id.tv_filtered);
		ivOrderList.setOnClickListener(this);
		tvFiltered.setOnClickListener(this);
		rbCity = (RadioButton) blurGlassBuilder.getBlurHeader().findViewById(R.id.rb_city);
		rbHero = (RadioButton) blurGlassBuilder.getBlurHeader().findViewById(R.id.rb_hero);
		rbCity.setOnClickListener(this);
		rbHero.setOnClickListener(this);
		// The layout listener is registered with this fragment as its argument; see needsTabSwitch
		// for how it pairs with switchTab.
		rbCity.getViewTreeObserver().addOnGlobalLayoutListener(new RankLayoutListener(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
		// Example: with order_by set and avg_price null, the else branch runs, hiding the order
		// icon and showing the filtered label; with no rankFilter at all, the order icon shows.
		if (MyApp.rankFilter != null)
		{
			// With no "order_by" and no "avg_price" in MyApp.rankFilter, no filter is active, so the order
			// icon shows; if either value is set, the "filtered" label shows instead.
			if (MyApp.rankFilter.getString("order_by") == null && MyApp.rankFilter.getString("avg_price") == null)
			{
				ivOrderList.setVisibility(View.VISIBLE);
				tvFiltered.setVisibility(View.GONE);
			}
			else
			{
				ivOrderList.setVisibility(View.GONE);
				tvFiltered.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			ivOrderList.setVisibility(View.VISIBLE);
			tvFiltered.setVisibility(View.GONE);
		}


		if (MyApp.rankTopic != null)
		{
			// The title is place and topic display names joined by " · " and is set only when both
			// are present; otherwise it keeps its old text, which switchTab passes to a new
			// CityListFragment.
			if (MyApp.rankPlace != null)
				if (tvRankTitle != null)
					tvRankTitle.setText(MyApp.rankPlace.getDisplay_name() + " · " + MyApp.rankTopic.getDisplay_name());
		}

		// Cleared before the place check, so after any resume this field points at no list until
		// switchTab makes a new one; the child fragment itself stays in the manager.
		cityListFragment = null;
		if (MyApp.rankPlace != null && MyApp.rankTopic != null)
		{
			Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
			// Only a place change reopens the city tab here, and this method does not reset
			// MyApp.rankPlaceChanged.
			if (MyApp.rankPlaceChanged)
			{
				switchTab(0);
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:
			case R.id.tv_source:
				// Back and source reset the rank state: a place change and a reload are flagged,
				// filter and topic are dropped, and the value 1 is posted under tag FILTER_TYPE.
				MyApp.rankPlaceChanged = true;
				MyApp.reloadPlaces = true;
				MyApp.rankFilter = null;
				MyApp.rankTopic = null;
				EventBus.getDefault().post(1, "FILTER_TYPE");
				break;
			case R.id.ll_city:
				// Request codes 2017 and 2020 pair with the cases in onActivityResult.
				startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 2017);
				break;
			case R.id.tv_filtered:
			case R.id.iv_order_list:
				startActivityForResult(new Intent(getActivity(), FilterActivity.class), 2020);
				break;
			case R.id.rb_city:
				Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
				switchTab(0);
				break;
			case R.id.rb_hero:
				Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
				switchTab(1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled pick leaves MyApp untouched.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 2017:
					// 选择城市
					selectedCity = (BaseAddressModel) data.getSerializableExtra("city");
					// A result without a "city" extra leaves MyApp.rankCity and rankCityName as
					// they were.
					if (selectedCity != null)
					{
						MyApp.rankCity = selectedCity;
						MyApp.rankCityName = selectedCity.getDisplay_name();
					}
					break;
				case 2020:
					Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
					// After a filter result, the city tab is rebuilt or shown again through
					// switchTab, subject to the needsTabSwitch guard.
					cityListFragment = null;
					switchTab(0);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Shows the child for position 0 (city list, tag RANK_CITY) or 1 (hero list, tag RANK_HERO) in
	 * R.id.container; any other position commits an empty transaction. Each call that passes the
	 * guard clears needsTabSwitch, so two calls in a row do only one switch.
	 */
	final void switchTab(int position)
	{
		Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
		if (!needsTabSwitch)
		{
			needsTabSwitch = false;
			return;
		}
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// A first transaction goes to ToastUtils.removeAllFragment together with the manager; a
		// second one is begun below for the show, add or replace.
		ToastUtils.removeAllFragment(fragmentManager, fragmentTransaction);

		fragmentTransaction = fragmentManager.beginTransaction();
		switch (position)
		{
			case 0:
				Log.e("ssssss", logTag + DebugUtils.getLineNumber(new Exception()));
				// replace drops every fragment now in the container, a hero list included. A new
				// city list is built from the current title text, so it carries place and topic
				// only if onResume set the title first.
				if (null == fragmentManager.findFragmentByTag("RANK_CITY"))
				{
					MyApp.rankFilterChanged = true;
					cityListFragment = (CityListFragment) CityListFragment.newInstance(tvRankTitle.getText().toString(), blurGlassBuilder);
					fragmentTransaction.replace(R.id.container, cityListFragment, "RANK_CITY");
					Log.e("ddddd", logTag + DebugUtils.getLineNumber(new Exception()));
				}
				else
				{
					Log.e("ddddd", logTag + DebugUtils.getLineNumber(new Exception()));
					fragmentTransaction.show(fragmentManager.findFragmentByTag("RANK_CITY"));
				}
				break;
			case 1:
				if (null == fragmentManager.findFragmentByTag("RANK_HERO"))
				{
					new HeroListFragment();
					heroListFragment = HeroListFragment.newInstance("RANK_HERO", blurGlassBuilder);
					// Added rather than replaced, so an existing city list stays in the container
					// beneath it.
					fragmentTransaction.add(R.id.container, heroListFragment, "RANK_HERO");
				}
				else
				{
					fragmentTransaction.show(fragmentManager.findFragmentByTag("RANK_HERO"));
				}
				break;
			default:
				break;
		}
		fragmentTransaction.commit();
		needsTabSwitch = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
