package com.my.adpoymer.config;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.my.adpoymer.cache.AdPackageRegistry;
import com.my.adpoymer.model.AdItem;
import com.my.adpoymer.util.PackageTracker;
import com.my.adpoymer.view.AdDisplayHelper;

/**
 * Holds the configuration mode and registers the download-complete and package-added receivers on
 * the application context.
 */
public class AdConfig {

	public static final String CONFIG_DEFAULT = "config_default";
	public static final String CONFIG_EVERYTIME = "config_everytime";
	public String configMode = null;
	public Context context;

	/**
	 * @param context any context; its application context is kept
	 */
	public AdConfig(Context context) {
		// Keeps only the application context, so the receivers registered later do not hold on to
		// an Activity.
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
		context.registerReceiver(receiver, filter);
	}
	/*
	 * dynamic registration for installed apps
	 */
	private void startInstallRecevier() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		// Package broadcasts carry the name in a package: URI. Without this scheme the filter
		// matches none of them.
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
		// Receivers are registered on every call, before the mode is stored. Repeated calls add
		// further receivers.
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
				// The scheme-specific part of package:<name> is the bare package name, which is
				// the key AdPackageRegistry.adItems is looked up by.
				String pkgName = intent.getData().getSchemeSpecificPart();
				AdItem tmpItem = AdPackageRegistry.adItems.get(pkgName);
				// Only installs of packages recorded in the registry are reported. All other
				// installs are ignored.
				if(tmpItem != null) {
					AdDisplayHelper.show(context, tmpItem.getPageId(), 6, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, null);
					PackageTracker.track(tmpItem.getPackageName(), 4, context);
				}
			}
		}
	}


}
