/*
 * Foreground service that owns the screen-filter overlay window and hands itself to clients
 * through a local binder. onStartCommand posts an ongoing notification, keeps the start intent and
 * application context, loads the saved percent and, if the filter is stored as on and no window
 * exists, builds one with setMainView. setMainView adds a full-screen, non-touchable, translucent
 * view to the window manager at the saved alpha. The activity reads and replaces `overlay` and
 * `percent` directly after getService.
 */
package kr.co.dortanix.neoscreenfilter.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.launcher.LauncherInfo;
import app.model.FilterNoticeItem;
import app.notify.Logger;
import app.notify.NotificationHelper;
import app.overlay.FilterOverlayWindow;
import app.prefs2.FilterPrefs;

import kr.co.dortanix.neoscreenfilter.R;

public class MainService extends Service {

	public static final String TAG = MainService.class.getSimpleName();

	/**
	 * Set in onStartCommand; it stays null while the service has only been bound.
	 */
	public Context appContext;

	/**
	 * Last intent received by onStartCommand, passed to each new FilterOverlayWindow.
	 */
	public Intent intent;

	// Alpha Percent
	public int percent;

	/**
	 * Current window, null when the filter is off or not yet built; the activity clears it after
	 * removing the view.
	 */
	public FilterOverlayWindow overlay = null;

	public final ServiceBinder binder = new ServiceBinder();

	/**
	 * Each call adds a new window, so callers check overlay for null before calling.
	 */
	public void setMainView() {
		float alpha = FilterPrefs.getInstance(getApplicationContext()).getPercent() / 100.0F;
		Log.i(TAG, "setMainView alpha=" + alpha);
		int sdkInt = Build.VERSION.SDK_INT;
		// 권한설정안되었으면 리턴하기
		if (sdkInt >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			return;
		}
		FilterOverlayWindow window = new FilterOverlayWindow(getApplicationContext(), intent);
		// Assigned before addView, so the reference stays set even if adding the view throws.
		overlay = window;
		try {
			// full screen overlay: not focusable, not touchable, not touch modal, in screen; translucent
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
					sdkInt >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
							: WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
							| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
					PixelFormat.TRANSLUCENT);
			// The window type is TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE below it.
			window.layoutParams = params;
			params.gravity = Gravity.CENTER;
			// Window alpha is the stored percent over 100, e.g. 25 gives 0.25.
			params.alpha = alpha;
			window.windowManager.addView(window.view, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug(TAG, "onBind");

		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Object[] logArgs = {TAG, "onDestroy"};
		Logger.write(Log.INFO, Logger.getCaller(1, new Exception()), Logger.format(logArgs));

		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onStartCommand");

		int sdkInt = Build.VERSION.SDK_INT;

		// 사용자가 제출을 탭할 때 알림과 연결할 수 있는 작업을 만들기
		Intent notificationIntent = new Intent(this, IntroActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		LauncherInfo info = new FilterNoticeItem();
		Context appContext = getApplicationContext();
		// Derived from the channel id string's hashCode, so it is the same on every start.
		info.notificationId = appContext.getString(R.string.default_notification_channel_id_for_service)
				.hashCode(); // generate uniq id
		info.channelId = appContext.getString(R.string.default_notification_channel_id_for_service);
		info.priority = 0;
		info.autoCancel = false;
		info.ongoing = true;
		info.silent = true;
		info.title = appContext.getString(R.string.app_name);
		info.content = appContext.getString(R.string.noti_content);

		NotificationCompat.Builder notification;
		// sdk 26 이상에 대한 메시지 알림 채널 처리
		if (sdkInt >= Build.VERSION_CODES.O) {
			// 채널을 생성하고 만든 채널 알림 매니저에 등록
			Context appContext2 = getApplicationContext();
			String id = appContext2.getString(R.string.default_notification_channel_id_for_service);
			String channelName = appContext2.getString(R.string.channel_name_general) + "Service";
			String channelDescription = appContext2.getString(R.string.channel_desc_general) + "ForService";
			NotificationHelper.NotificationBuilder helper = NotificationHelper.getBuilder(getApplicationContext());
			// Create the NotificationChannel, but only on API 26+ because
			// the NotificationChannel class is new and not in the support library
			if (sdkInt >= Build.VERSION_CODES.O) {
				// Default importance with lights and vibration off; creating a channel whose id
				// already exists does not add a second one.
				NotificationChannel channel = new NotificationChannel(id, channelName,
						NotificationManager.IMPORTANCE_DEFAULT);
				channel.enableLights(false);
				channel.enableVibration(false);
				channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				channel.setDescription(channelDescription);
				helper.buildManager().createNotificationChannel(channel);
			}

			notification = NotificationHelper.getBuilder(getApplicationContext())
					.buildNotification(notificationIntent, info);
		}
		else {
			// Below API 26 there are no channels, and a RemoteViews layout supplies the
			// notification content.
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

			// Using RemoteViews to bind custom layouts into Notification
			RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.common_noti_big_content);
			remoteViews.setTextViewText(R.id.txtNotiTitle, info.title);
			remoteViews.setTextViewText(R.id.txtNotiContent, info.content);
			remoteViews.setImageViewResource(R.id.imgNotiIcon, R.drawable.ic_launcher_screen);

			notification = new NotificationCompat.Builder(this, null);
			notification.setContentTitle("Screen Filter");
			notification.setContentText("Screen Filter Settings.");
			notification.setSmallIcon(R.mipmap.ic_launcher);
			notification.setContent(remoteViews);
			notification.setContentIntent(pendingIntent);
		}

		// notificationId은 응용 프로그램의 알림에 대한 고유 한 ID
		int notificationId = 1;
		// Called on every start command so the service stays in the foreground with the
		// notification shown.
		startForeground(notificationId, notification.build());

		this.intent = intent;
		this.appContext = getApplicationContext();
		// Reloads percent from storage, replacing any value setFilterAlpha left on the service.
		percent = FilterPrefs.getInstance(this.appContext).getPercent();

		// Builds a window only when none exists and the saved flag is on, so repeated starts do
		// not stack windows.
		if (overlay == null && FilterPrefs.getInstance(this.appContext).isFilterOn()) {
			setMainView(); // Main view
		}

		// START_STICKY asks the system to restart the service after it is killed; the restart
		// intent can then be null.
		return START_STICKY; // 시스템 재기동 기능.
	}

	/**
	 * Local binder that returns this same service instance to clients in the same process.
	 */
	public class ServiceBinder extends Binder {

		public MainService getService() {
			return MainService.this;
		}
	}
}
