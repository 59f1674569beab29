/*
 * Runs the app's four-tab main screen. A radio group picks which of four fragments shows in one
 * container. Each fragment is created and tagged on its first visit, and after that it is only
 * hidden or shown. The update and me tabs and the photo button need a non-empty access token from
 * UserSession; without one, the login screen opens and the previous tab is checked again. EventBus
 * posts drive the unread badges and picture cleanup, and onResume reacts to markers that other
 * screens leave in MyApp.cityName.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.base.AutoRefreshTimer;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.main.ContainerFragment;
import com.dranobex.chisha.ui.fragment.main.MapFragment;
import com.dranobex.chisha.ui.fragment.main.MeFragment;
import com.dranobex.chisha.ui.fragment.main.UpdateFragment;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.widget.NestRadioGroup;
import com.dranobex.chisha.widget.popview.CameraChoicePopView;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.share.UploadShareModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {
	

	@Bind(R.id.tv_delicacy_message)
	TextView delicacyMessage;

	@Bind(R.id.tv_notification)
	TextView notificationMessage;

	@Bind(R.id.rg)
	NestRadioGroup radioGroup;

	@Bind(R.id.btn_photograph)
	ImageView btnPhotograph;

	@Bind(R.id.container)
	FrameLayout container;

	MapFragment mapFragment;
	ContainerFragment delicacyFragment;
	UpdateFragment updateFragment;
	MeFragment meFragment;
	
	FragmentManager fragmentManager;
	
	/**
	 * Set at the start of every switchTab call, even when that call returns early for login.
	 * getNotify reads it to decide whether to show the delicacy dot.
	 */
	int currentTab;
	
	/**
	 * Only the map and delicacy branches of switchTab update this. After the update or me tab
	 * opens, it still names one of those two, and that is the tab initialize and onResume return
	 * to.
	 */
	int lastCheckedId = R.id.rb_map;

	CameraChoicePopView cameraPopView;

	/**
	 * Started in onResume and cancelled in onStop, so it runs only while the screen is visible.
	 */
	AutoRefreshTimer idleTimer = new AutoRefreshTimer(this, 40000L, 1000L);
	
	@OnClick(R.id.btn_photograph)
	void phographClick() {
		// initialize returns true after it launches login, so the camera popup appears only when a
		// token exists. The popup is built in fetchNewsFeeds during onCreate, so it is already set
		// by the time a click arrives.
		if (!initialize()) {
			cameraPopView.showAtLocation(cameraPopView.getContentView(),
					Gravity.BOTTOM, 0, 0);
		}
	}
	
	// Opens the login screen and returns true when there is no access token
	boolean initialize() {
		if(UserSession.getAccessToken().isEmpty()) {
			startActivity(new Intent(MainActivity.this, LoginOrRegisterActivity.class));
    		overridePendingTransition(R.anim.activity_open, 0);
    		// Checks the previously shown tab again, so the bar does not stay on a tab whose
    		// content never opened.
    		radioGroup.check(lastCheckedId);
    		return true;
		}
		return false;
	}
	
	/**
	 * hideAllFragments clears this on every tab switch, and the first delicacy tap sets it. The
	 * clear action therefore runs only on a later tap while delicacy stays selected and the badge
	 * is visible.
	 */
	boolean notified = false;
	@OnClick(R.id.rb_delicacy)
	void toNotifyClick() {
		if (notified && notificationMessage.getVisibility() == View.VISIBLE) {
			//清除未读信息
			EventBus.getDefault().post("click_action_notify", "notify_clear");
			delicacyFragment.checkTokenIsEmpty();
			delicacyFragment.clearAnim();
		}
		
		notified = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// Needed for the @Subscriber methods below to receive posts; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		
		btnPhotograph.setVisibility(View.INVISIBLE);
		// The button starts invisible, and a runnable is posted to the button's queue to run 250
		// ms later.
		btnPhotograph.postDelayed(new ShowPhotographButtonRunnable(this), 250);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
		
		initFragments(savedInstanceState);
		fetchNewsFeeds();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		actionBar = getSupportActionBar();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Stores an empty repo city when the screen is destroyed.
		AppPreferences.saveRepoCity("");
	}
	
	private void initFragments(Bundle savedInstanceState) {
		
		fragmentManager = getSupportFragmentManager();
		// On a fresh start the map tab is built. After recreation the fragment manager already
		// holds the fragments, so they are found by the same tags switchTab uses. A tab never
		// opened returns null and is created on its first visit.
		if(savedInstanceState == null) {
			switchTab(R.id.rb_map);
		}
		else {
			mapFragment = (MapFragment) fragmentManager.findFragmentByTag("map");
			delicacyFragment = (ContainerFragment) fragmentManager.findFragmentByTag("delicacy");
			updateFragment = (UpdateFragment) fragmentManager.findFragmentByTag("update");
			meFragment = (MeFragment) fragmentManager.findFragmentByTag("me");
		}
	}

	private void fetchNewsFeeds() {
		cameraPopView = new CameraChoicePopView(MainActivity.this);
		radioGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));	
		if(!UserSession.getAccessToken().isEmpty()) {
			// Notifications are requested only when an access token exists.
			fetchNotifications("1970-11-05T13:15:30+10:00", null);
		}
	} 
	
	/**
	 * Builds one transaction: hide every existing fragment, then add the chosen one under its tag
	 * the first time or show it again. The update and me branches return before commit when login
	 * is required. The uncommitted hides then have no effect, and the current fragment stays
	 * visible.
	 */
	void switchTab(int tabId) {
		
		currentTab = tabId;
		FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
		hideAllFragments(fts);
		switch (tabId) {
		case R.id.rb_map:
			// The map tab always runs without the action bar.
			actionBar.hide();
			if (mapFragment == null) {
				mapFragment = new MapFragment();
				fts.add(R.id.container, mapFragment, "map");
			}
			else {
				fts.show(mapFragment);
			}
			lastCheckedId = R.id.rb_map;
			break;

		case R.id.rb_delicacy:
			// Opening delicacy clears both the dot and the count badge.
			delicacyMessage.setVisibility(View.INVISIBLE);
			notificationMessage.setVisibility(View.INVISIBLE);
			if (delicacyFragment == null) {
				delicacyFragment = new ContainerFragment();
				fts.add(R.id.container, delicacyFragment, "delicacy");
			} else {
				fts.show(delicacyFragment);
				// On later visits the action bar is shown and passed to the fragment. On the first
				// add neither happens here.
				actionBar.show();
				delicacyFragment.initActionbar(actionBar);
			}
			lastCheckedId = R.id.rb_delicacy;
			break;
			
		case R.id.rb_update:
			if(initialize())
				return;
			else if (updateFragment == null) {
				updateFragment = new UpdateFragment();
				fts.add(R.id.container, updateFragment, "update");
			} else {
				fts.show(updateFragment);
				updateFragment.initActionBar(actionBar);
			}
			break;
			
		case R.id.rb_me:
			if(initialize()) {
				return;
			}
			else if (meFragment == null) {
				meFragment = new MeFragment();
				fts.add(R.id.container, meFragment, "me");
			} else {
				fts.show(meFragment);
				meFragment.initActionbar(actionBar);
			}
			break;
		}
		fts.commit();
	}
	
	private void hideAllFragments(FragmentTransaction fts) {
		notified = false;
		if(mapFragment != null)
			fts.hide(mapFragment);
		if(delicacyFragment != null)
			fts.hide(delicacyFragment);
		if(updateFragment != null)
			fts.hide(updateFragment);
		if(meFragment != null)
			fts.hide(meFragment);
	}
	
	/**
	 * A count of zero leaves both badges as they are. Counts from 1 to 999 show as digits, and
	 * 1000 or more show "999+": 42 gives "42", 1500 gives "999+". The count is also written to
	 * MyApp.unreadCount.
	 */
	private void showUnreadCount(int unreadCount) {
		MyApp.unreadCount = unreadCount;
		
		if (unreadCount != 0) {
			delicacyMessage.setVisibility(View.INVISIBLE);
			notificationMessage.setVisibility(View.VISIBLE);
			if(unreadCount < 1000)
				notificationMessage.setText(String.valueOf(unreadCount));
			else
				notificationMessage.setText("999+");
		}
	}
	
	public void hideBottomBar() {
		// The close animation starts, then both views become GONE. A fresh LayoutParams with zero
		// margins lets the container fill the parent.
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.activity_close);
		radioGroup.startAnimation(anim);
		btnPhotograph.startAnimation(anim);
		radioGroup.setVisibility(View.GONE);
		btnPhotograph.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 0, 0);
		container.setLayoutParams(layoutParams);
	}

	public void showBottomBar() {
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.activity_open);
		radioGroup.startAnimation(anim);
		btnPhotograph.startAnimation(anim);
		radioGroup.setVisibility(View.VISIBLE);
		btnPhotograph.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// A 50 dp bottom margin, converted to pixels, keeps the content above the bar again. The
		// new LayoutParams replaces the container's old one, so only this size and margin apply.
		layoutParams
				.setMargins(
						0,
						0,
						0,
						DensityUtils
								.dp2px(50.0F));
		container.setLayoutParams(layoutParams);
	}
	
	protected void onResume(){
		super.onResume();
		idleTimer.start();
		
		// The "exit" marker resets the screen to the map tab. It clears the references to the
		// other three fragments, so each is created again on its next visit.
		if(MyApp.cityName.equals("exit")) {
			switchTab(R.id.rb_map);
			delicacyFragment = null;
			updateFragment = null;
			meFragment = null;
			RadioButton rb1 = (RadioButton)(this.findViewById(R.id.rb_map));
			rb1.setChecked(true);
		}
		else if(MyApp.cityName.equals("login")) {
			// The "login" marker reopens the tab that was active before login. The marker is then
			// cleared, so this runs once per login.
			switchTab(lastCheckedId);
			RadioButton rb1 = (RadioButton)(this.findViewById(lastCheckedId));
			rb1.setChecked(true);
			MyApp.cityName = "";
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Both timers stop whenever the screen is no longer visible. Dismissing the popup keeps it
		// from outliving the window.
		idleTimer.cancel();
		autoRefreshTimer.cancel();
		if (cameraPopView != null) {
			cameraPopView.dismiss();
		}
	}
	
	@Subscriber(tag = "notify_clear")
	private void clearNotify(String message) {
		notificationMessage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Two subscribers share the "notify_show" tag; the parameter type decides which one receives a
	 * post. A String post shows the dot only when another tab is active. An int post updates the
	 * count badge.
	 */
	@Subscriber(tag = "notify_show")
	private void getNotify(String message) {
		if(currentTab != R.id.rb_delicacy)
			delicacyMessage.setVisibility(View.VISIBLE);
	}
	
	@Subscriber(tag = "notify_show")
	private void getNotifyCount(int count) {
		showUnreadCount(count);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Taking part in a topic (GeneralListActivity's 参与) starts a share as the photo button's share
	 * does, after the same login check, and the topic (MyApp.shareTag) goes with it as a tag.
	 */
	@Subscriber(tag = "EDIT_SHARE")
	private void editShare(int message) {
		if (initialize())
			return;
		if (MyApp.shareTag != null) {
			UploadShareModel model = CameraFlags.getUploadShareModel();
			if (model.getTags() == null)
				model.setTags(new ArrayList<TagModel>());
			model.getTags().add(new TagModel(MyApp.shareTag.getId(), MyApp.shareTag.getDisplay_name()));
			MyApp.shareTag = null;
		}
		cameraPopView.toShare();
	}

	@Subscriber(tag = "delete_picture")
	private void deletePicture(String message) {
		// When the save-picture preference is off, a DeleteUploadImagesRunnable runs on a new
		// thread. When it is on, only CameraFlags is cleared.
		if(!AppPreferences.getIsSavePicture()) {
			uploadPictures();
		}
		else {
			CameraFlags.clear();
		}
		
	}
	
	private void uploadPictures() {
		Log.i("ImagePath", "" + CameraFlags.getUploadShareModel().getUploadImgModels().size());
		new Thread(new DeleteUploadImagesRunnable(this)).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * First looks up setShowHideAnimationEnabled(false) among the action bar's own declared
	 * methods. If that throws, it falls back: it reads the superclass field mActionBar, sets that
	 * object's mShowHideAnimationEnabled to false and clears mCurrentShowAnim. A failure in the
	 * fallback is swallowed, so the action bar is left as it was.
	 */
	public static void disableABCShowHideAnimation(ActionBar actionBar) {
        try {
            Method disableShowHideAnimation = actionBar.getClass()
                    .getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
            disableShowHideAnimation.invoke(actionBar, false);
        }
        catch (Exception e) {
            try {
                Field tabScrollViewField = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");
                tabScrollViewField.setAccessible(true);
                Object tabScrollView = tabScrollViewField.get(actionBar);

                Field mVisibilityAnimField = tabScrollView.getClass().getDeclaredField("mShowHideAnimationEnabled");
                mVisibilityAnimField.setAccessible(true);
                mVisibilityAnimField.set(tabScrollView,false);

                Field mCurrentVisibilityAnim = tabScrollView.getClass().getDeclaredField("mCurrentShowAnim");
                mCurrentVisibilityAnim.setAccessible(true);
                mCurrentVisibilityAnim.set(tabScrollView,null);
            } catch (Exception e2) {
            }
        }
    }
	
	public void finish() {
		super.finish();
		// Ends the whole process after finishing. Any other activities and all static state, such
		// as the MyApp fields, end with it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
