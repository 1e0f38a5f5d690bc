/*
 * Main screen that lets the user turn a full-screen dimming overlay on and off and set its
 * strength, while a bound MainService owns the overlay window. The activity binds in onResume and
 * unbinds in onPause, so the `service` field is non-null only while connected. setFilterOn always
 * saves the on/off flag but touches the overlay only with a connected service, and setFilterAlpha
 * does nothing without one. The on/off layout and the seek bar both check the draw-over-other-apps
 * permission first and show a dialog that leads to the system settings page when it is missing.
 * FilterPrefs keys keyIsFilterOn and keyPercent hold the state that the service reads when it
 * builds the window.
 */
package kr.co.dortanix.neoscreenfilter.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.HttpUtils;
import app.model.FilterItemModel;
import app.callback.ScanListenerHolder;
import app.notify.Logger;
import app.notify.TextLoader;
import app.overlay.FilterOverlayWindow;
import app.overlay.OverlayWindow;
import app.overlay.ui.FilterSettingsActivity;
import app.overlay.ui.OptionListenerAdapter;
import app.prefs2.FilterPrefs;
import app.prefs2.PrefsStore;
import app.screens.MessageDialogFragment;

import kr.co.dortanix.neoscreenfilter.R;

public class MainScreenFilterActivity extends FilterSettingsActivity implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Request code sent along with the system overlay-permission settings screen.
	 */
	private static final int overlayPermissionRequest = 2458;

	public Context activityContext;

	public LinearLayout onOffLayout;

	public ImageView offButton;

	public ImageView onButton;

	public TextView percentText;

	public SeekBar seekBar;

	/**
	 * Bound service instance, set in onServiceConnected and cleared on disconnect, so every use
	 * checks it for null.
	 */
	public MainService service;

	/**
	 * Result of bindService in onResume; onPause unbinds only when this is true.
	 */
	public boolean bound;

	public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags update the label and overlay; the setProgress call in onCreate
			// reports fromUser false and is skipped.
			if (fromUser) {
				percentText.setText(progress + "%");
				setFilterAlpha(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Touching the bar switches the filter on first, so dragging from the off state makes
			// the overlay appear; without permission it stays off and the dialog is shown instead.
			if (!ensureOverlayPermission()) {
				showOverlayPermissionDialog();
			}
			else {
				setFilterOn(true);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// 세팅저장하기
			if (service != null) {
				PrefsStore prefs2 = FilterPrefs.getInstance(getApplicationContext());
				// Saves the percent the service holds, which setFilterAlpha updated on each drag
				// step, so the stored value matches where the thumb was released; commit writes
				// synchronously.
				int percent = service.percent;
				SharedPreferences.Editor editor = prefs2.prefs.edit();
				editor.putInt("keyPercent", percent);
				editor.commit();
			}
		}
	};

	public ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast holds because MainService.onBind returns its ServiceBinder, and the binder
			// hands back the same service object.
			MainService.ServiceBinder binder = (MainService.ServiceBinder) service;
			MainScreenFilterActivity.this.service = binder.getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// This assigns the outer activity field, since this method has no parameter named
			// service.
			service = null;
		}
	};

	/**
	 * Logs an analytics event named by btnName, carrying the screen name and message as
	 * parameters.
	 */
	public static void logScreenEvent(MainScreenFilterActivity activity, String screenName, String btnName, String message) {
		Bundle bundle = new Bundle();
		bundle.putString("screen_name", screenName);
		bundle.putString("event_msg", message);

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		mFirebaseAnalytics.logEvent(btnName, bundle);
	}

	public void showOverlayPermissionDialog() {

		// 처음 알람 대화상자 표시
		String dialog = getString(R.string.permission_system_alert_window);

		String ok = getString(R.string.ok);
		String title = "Permission Info.";
		MessageDialogFragment dialogFragment = new MessageDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_ICON", R.drawable.ic_error_outline_blue_500_48dp);
		arguments.putString("KEY_TITLE", title);
		arguments.putString("KEY_MSG", dialog);
		arguments.putString("KEY_POSI_BTN_TXT", ok);
		// Only the positive button label gets text; the negative and neutral labels are empty.
		arguments.putString("KEY_NEGA_BTN_TXT", "");
		arguments.putString("KEY_NEUT_BTN_TXT", "");
		dialogFragment.setArguments(arguments);

		dialogFragment.listener = new MessageDialogFragment.DialogCallback() {

			public void onPositive() {
				// The package: URI opens the overlay permission page for this app specifically.
				Intent intent = new Intent(
						Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, overlayPermissionRequest);
			}
		};
		// Not cancelable, so back or an outside tap does not dismiss it.
		dialogFragment.setCancelable(false);
		dialogFragment.show(getSupportFragmentManager(), "permissoionDialog");
	}

	/**
	 * Returns true below API 23, where no runtime check applies; on newer versions a missing
	 * permission also switches the filter off, saving that state, before returning false.
	 */
	public final boolean ensureOverlayPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				setFilterOn(false);
				return false;
			}
		}
		return true;
	}

	public final void setFilterOn(boolean isFilterOn) {
		// 표시되면 설정을 영구적으로 저장합니다.
		SharedPreferences.Editor editor = FilterPrefs.getInstance(getApplicationContext()).prefs.edit();
		editor.putBoolean("keyIsFilterOn", isFilterOn);
		editor.commit();
		if (service != null) {
			if (isFilterOn) {
				// Alpha comes from the stored percent, e.g. a saved 20 gives 0.2.
				float alpha = FilterPrefs.getInstance(service.appContext).getPercent() / 100.0F;
				// With no window yet the service creates one, but setMainView may return early
				// without permission, hence the second null check.
				if (service.overlay == null) {
					service.setMainView();
				}

				OverlayWindow overlay = service.overlay;
				if (overlay != null) {
					overlay.setAlpha(alpha);
				}
			}
			else {
				FilterOverlayWindow overlay = service.overlay;
				if (overlay != null) {
					try {
						// removeView can throw when the view is not attached; the error is logged
						// and the overlay is still dropped, so the next switch-on builds a fresh
						// window.
						overlay.windowManager.removeView(overlay.view);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (!overlay.removed) {
						overlay.removed = true;
					}
					// Clearing the reference is how setFilterOn(true) and onStartCommand know that
					// a new window is needed.
					service.overlay = null;
				}
			}
		}
		// on off button change
		if (isFilterOn) {
			// Pressed and normal drawables mark which of the two buttons shows as active.
			offButton.setImageResource(R.drawable.btn_off_n);
			onButton.setImageResource(R.drawable.btn_on_p);
		}
		else {
			offButton.setImageResource(R.drawable.btn_off_p);
			onButton.setImageResource(R.drawable.btn_on_n);
		}
	}

	/**
	 * Records percent on the service, converts it to alpha capped at 0.5 (30 gives 0.3, 80 gives
	 * 0.5) and applies it to the overlay, or creates a window when none exists.
	 */
	public final void setFilterAlpha(int percent) {
		if (service != null) {
			// Kept on the service so onStopTrackingTouch can persist it when the drag ends.
			service.percent = percent;
			float alpha = percent / 100.0F;
			if (alpha > 0.5F) {
				alpha = 0.5F;
			}

			Object[] logArgs = {MainService.TAG, "alphaChange=" + alpha};
			Logger.write(Log.INFO, Logger.getCaller(1, new Exception()), Logger.format(logArgs));

			OverlayWindow overlay = service.overlay;
			if (overlay != null) {
				overlay.setAlpha(alpha);
			}
			else {
				// setMainView reads the stored percent, not this argument, so a newly created
				// window starts at the saved alpha.
				service.setMainView();
			}
		}
	}

	// share App
	public final void shareApp(String title, String contentStr) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
		// Shared text is the title, the content wrapped in dashes and a store link built from this
		// package name.
		shareIntent.putExtra(Intent.EXTRA_TEXT,
				"\n" + title + "\n-" + contentStr + "-\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

		startActivity(Intent.createChooser(shareIntent, getString(R.string.nav_menu_share)));
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Back first closes an open navigation drawer before leaving the screen.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_screen);

		activityContext = this;

		// The saved percent and on/off state seed the label, the seek bar and the buttons.
		int percent = FilterPrefs.getInstance(getApplicationContext()).getPercent();
		boolean isFilterOn = FilterPrefs.getInstance(getApplicationContext()).isFilterOn();

		Toolbar toolbar = findViewById(R.id.toolbar);
		getDelegate().setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		navigationView.setItemIconTintList(null); // 이미지 원본색 출력

		percentText = findViewById(R.id.tvPercent);
		percentText.setText(percent + "%");

		onOffLayout = findViewById(R.id.llBtnOnOff);
		offButton = findViewById(R.id.iv_btn_off);
		onButton = findViewById(R.id.iv_btn_on);

		onOffLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (view.getId() == R.id.llBtnOnOff) {
					// The branch follows the saved flag, not the button images, and each direction
					// needs the permission before toggling.
					if (FilterPrefs.getInstance(getApplicationContext()).isFilterOn()) {
						// 설정 off
						if (!ensureOverlayPermission()) {
							showOverlayPermissionDialog();
						}
						else {
							setFilterOn(false);
						}
					}
					else {
						// 설정 on
						if (!ensureOverlayPermission()) {
							showOverlayPermissionDialog();
						}
						else {
							setFilterOn(true);
						}
					}
				}
			}
		});

		// Binding only happens in onResume, so here service is null: setFilterAlpha does nothing
		// and setFilterOn only saves the flag and sets the button images.
		setFilterAlpha(percent);
		setFilterOn(isFilterOn);

		seekBar = findViewById(R.id.sbSetting);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		// The range is 0 to 30, so user values give at most 0.3 alpha, below the 0.5 cap.
		seekBar.setMax(30);
		// Set after the listener is attached; fromUser is false, so the overlay is not touched.
		seekBar.setProgress(percent);

		findViewById(R.id.rlNoAd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				logScreenEvent(MainScreenFilterActivity.this,
						MainScreenFilterActivity.class.getSimpleName(), "Btn_proVersion", "clicked_pro");
				Uri uri = Uri.parse("market://details?id=com.example.screenfilter_paid");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				activityContext.startActivity(intent);
			}
		});
		findViewById(R.id.rlNoAd2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				logScreenEvent(MainScreenFilterActivity.this,
						MainScreenFilterActivity.class.getSimpleName(), "Btn_neoFace", "clicked_face");
				Uri uri = Uri.parse("market://details?id=com.example.face");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				activityContext.startActivity(intent);
			}
		});

		findViewById(R.id.rlNoAd3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				logScreenEvent(MainScreenFilterActivity.this,
						MainScreenFilterActivity.class.getSimpleName(), "Btn_neoBattery", "clicked_battery");
				Uri uri = Uri.parse("market://details?id=com.example.battery");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				activityContext.startActivity(intent);
			}
		});

		// Shows one of the first two promotional tiles: a value of 0 picks the first, any other
		// value the second.
		int index = HttpUtils.randomInt(2);
		if (index == 0) {
			findViewById(R.id.rlNoAd).setVisibility(View.VISIBLE);
			findViewById(R.id.rlNoAd2).setVisibility(View.INVISIBLE);
		}
		else {
			findViewById(R.id.rlNoAd).setVisibility(View.INVISIBLE);
			findViewById(R.id.rlNoAd2).setVisibility(View.VISIBLE);
		}

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Google");
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		mFirebaseAnalytics.logEvent("Open_Google", bundle);

		// 공용 다이얼로그 세팅하기
		FilterItemModel itemModel = new FilterItemModel();
		// The holder wraps the model and becomes the inherited settingsListener, which init reads
		// back below.
		ScanListenerHolder holder = new ScanListenerHolder(itemModel);
		settingsListener = holder;

		holder.listener = new OptionListenerAdapter(this);

		// 앱 정보정의
		itemModel.iconRes = R.drawable.ic_launcher;
		itemModel.appName = getString(R.string.ic_launcher);
		itemModel.marketUrl = "market://details?id=com.example.screenfilter";
		itemModel.mode = 1;
		itemModel.email = "contact@app.example";
		itemModel.colorPrimary = "#" +
				Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
		itemModel.colorPrimaryDark = "#" + Integer.toHexString(
				ContextCompat.getColor(this, R.color.colorPrimaryDark));
		itemModel.colorAccent = "#" +
				Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent));
		itemModel.showAds = true;
		itemModel.count = 3;

		// The listener was assigned just above, so this block runs; it initialises the settings UI
		// with the model and adds a large banner ad to llAdLargeContainer.
		ScanListenerHolder.Callback listener = holder.listener;
		if (listener != null) {
			OptionListenerAdapter adapter = (OptionListenerAdapter) listener;
			// show Setting Dialog.
			FilterSettingsActivity dialogOwner = adapter.activity;
			dialogOwner.init(dialogOwner, dialogOwner.settingsListener.model);

			// show Ads
			FilterSettingsActivity adOwner = adapter.activity;
			// The ad unit id is a section name loaded through TextLoader with a suffix appended.
			adOwner.sectionName = TextLoader.getReader().loadText("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=") + "/AD_UNIT_ID";
			adOwner.bottomBanner = new AdView(adOwner);
			LinearLayout adContainer = adOwner.findViewById(R.id.llAdLargeContainer);
			AdView adView = adOwner.bottomBanner;
			String adUnitId = adOwner.sectionName;
			adView.setAdSize(AdSize.LARGE_BANNER);
			adView.setAdUnitId(adUnitId);
			adContainer.addView(adView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			AdRequest.Builder requestBuilder = new AdRequest.Builder();
			adView.loadAd(requestBuilder.build());
			adapter.activity.onLoadComplete();
		}

		// These inherited fields and _onAppStarted point the base class at this screen and at its
		// new-app and settings activities.
		context = this;
		targetActivity = NewAppScreenActivity.class;

		setSettingsActivity(SettingScreenActivity.class);
		_onAppStarted(getApplicationContext(), true, true);

		// A launch without the permission prompts at once.
		if (!ensureOverlayPermission()) {
			showOverlayPermissionDialog();
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Only the share item does work; any selection closes the drawer.
		if (item.getItemId() == R.id.nav_share) {
			shareApp(getString(R.string.app_name), getString(R.string.share_content));
		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_screen, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.action_settings) {
			// 설정화면 연동하기
			Bundle bundle = new Bundle();
			bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "settingAct");
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			mFirebaseAnalytics.logEvent("SettingAct", bundle);
			// Opens the settings screen with request code 353 after logging the event.
			startActivityForResult(new Intent(this, SettingScreenActivity.class), 353);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unbinding here and rebinding in onResume limits contact with the service to the time the
		// activity is in the foreground.
		if (bound) {
			unbindService(serviceConnection);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Intent serviceIntent = new Intent(this, MainService.class);
		// BIND_AUTO_CREATE creates the service if needed; the connection callback then fills
		// `service`.
		bound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
