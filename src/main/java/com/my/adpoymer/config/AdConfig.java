/*
 * Sets up the SDK's broadcast handling for ad-driven app downloads and installs, and wraps the
 * Pangle (TTAdSdk) setup. setConfigMode stores the mode and registers two receivers on the
 * application context: one hands a finished DownloadManager file to AdDownloader.install, the
 * other reports an install when the new package matches an entry in AdPackageRegistry. The static
 * init and the two getters only forward to TTAdSdk. Both receivers read static maps filled
 * elsewhere (AdDownloader.downloadingAds, AdPackageRegistry.adItems), so they act only on ads
 * recorded there first.
 */
package com.my.adpoymer.config;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.my.adpoymer.cache.AdPackageRegistry;
import com.my.adpoymer.core.AdDownloader;
import com.my.adpoymer.model.AdTrackInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.AdItem;
import com.my.adpoymer.util.PackageTracker;
import com.my.adpoymer.view.AdDisplayer;

public class AdConfig {

	public static final String CONFIG_DEFAULT = "config_default";
	public static final String CONFIG_EVERYTIME = "config_everytime";
	/**
	 * Stays null until setConfigMode runs; meant to hold one of the two constants above.
	 */
	public String configMode = null;
	public Context context;

	/**
	 * @param context any context; its application context is kept
	 */
	public AdConfig(Context context) {
		// The application context outlives any Activity, so the receivers registered below stay
		// bound to it.
		this.context = context.getApplicationContext();
	}

	private void registerAllRecevier() {
		startDownloadRecevier();
		startInstallRecevier();
	}

	private void startDownloadRecevier() {
		DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// The receiver is registered at runtime, not in a manifest, so it only hears downloads
		// that finish while this process is alive.
		context.registerReceiver(receiver, filter);
	}
	/*
	 * dynamic registration for installed apps
	 */
	private void startInstallRecevier() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		// PACKAGE_ADDED broadcasts carry a package: data URI, and a filter with no data scheme
		// would not match them.
		filter.addDataScheme("package");
		PackageInstallReceiver receiver = new PackageInstallReceiver();
		context.registerReceiver(receiver, filter);
	}

	/**
	 * 设置广告配置模式，并注册下载与安装广播
	 * @param configMode AdConfig.CONFIG_DEFAULT 或 AdConfig.CONFIG_EVERYTIME
	 * @return AdConfig
	 */
	public AdConfig setConfigMode(String configMode) {
		// Each call registers a new pair of receivers.
		registerAllRecevier();
		this.configMode = configMode;
		return this;
	}

	//package installed receiver
	private class PackageInstallReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if(action.equals("android.intent.action.PACKAGE_ADDED")) {
				// For a URI such as package:com.example.game, the scheme-specific part is the bare
				// package name used as the registry key.
				String pkgName = intent.getData().getSchemeSpecificPart();
				AdItem tmpItem = AdPackageRegistry.adItems.get(pkgName);
				// Packages not in the registry are skipped, so only installs of tracked ads are
				// reported.
				if(tmpItem != null) {
					AdDisplayer.report(context, tmpItem.getPageId(), 6, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null);
					PackageTracker.track(tmpItem.getPackageName(), 4, context);
				}
			}
		}
	}



	/**
	 * Starts the Pangle SDK once, with the app id of the platform's ad space.
	 */
	public static void init(Context context, ConfigResponse.AdSpaceConfig adSpace) {
		// The SDK is initialised only when it returns no manager yet, so repeated calls do not
		// re-run setup.
		if (TTAdSdk.getAdManager() == null) {
			TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder().appId(adSpace.getAppId()).appName("my_sdk").build());
		}
	}

	public static TTAdManager getTTAdManager() {
		return TTAdSdk.getAdManager();
	}

	public static TTAdManager getAdManager() {
		return TTAdSdk.getAdManager();
	}

	/** Hands a finished app download to the installer. */
	public static class DownloadCompleteReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields -1, which matches no download row, so the query below finds
			// nothing.
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// Without a DownloadManager service there is no cursor and the method returns early.
			android.database.Cursor c = dm == null ? null : dm.query(new DownloadManager.Query().setFilterById(id));
			if (c == null) {
				return;
			}
			// The finally block closes the cursor on every path, including exceptions thrown while
			// reading it.
			try {
				if (c.moveToFirst()) {
					String uri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
					String path = uri == null ? null : android.net.Uri.parse(uri).getPath();
					AdTrackInfo ad = path == null ? null : AdDownloader.downloadingAds.get(new java.io.File(path).getName());
					if (ad != null) {
						// The full local path is stored on the ad so the installer can find the
						// downloaded file.
						ad.setExtraUrl(path);
						AdDownloader.install(context, ad);
					}
				}
			} finally {
				c.close();
			}
		}
	}
}
