/*
 * Handles interstitial ads as a lazily created singleton built on AdManagerBase, under the
 * "_insert" slot. requestAd registers the listener and queues an AdRequestTask. handle parses the
 * response, resolves the platform id from getRandomPlatform to a type, and builds the matching
 * adapter with this manager passed in. Unknown types, error codes and parse failures post a
 * failure task to the UI thread and set isNotRequestInsert. isReady and showAd depend on the
 * public adapter field, so showing works only once something has assigned it.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.adapter.BaseAd;
import com.my.adpoymer.adapter.GdtAdapter;
import com.my.adpoymer.adapter.ToutiaoAd;
import com.my.adpoymer.adapter.ZxrAdapter;
import com.my.adpoymer.adapter.MyzxrAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;
import com.my.adpoymer.util.Logger;

public class InsertManager extends AdManagerBase {

  private static volatile InsertManager manager = null;
  public BaseAd adapter = null;

  private InsertManager(Context context) {
    super(context);
  }

  /**
   * Double-checked locking over the volatile field gives one instance. Only the first caller's
   * context is used.
   */
  public static InsertManager getInstance(Context context) {
    if (manager == null) {
      synchronized (InsertManager.class) {
        if (manager == null)
          manager = new InsertManager(context);
      }
    }
    return manager;
  }

  public void destoryAd() {
    if (this.adapter != null)
      adapter.destroy();
  }

  protected void handle(Context context, String adVersion, String stringResult, int adTime) {
    // Empty or "http"-prefixed results return with no adapter and no callback.
    if (TextUtils.isEmpty(stringResult) || stringResult.startsWith("http")) {
      return;
    }
    Activity activity = (Activity) context;

    AdResponse adResponse = parseJson(stringResult);
    if (adResponse != null) {
      if (adResponse.getCode() == 0) {
        String platfromId = getRandomPlatform(adResponse);

        String platformType = "";
        // An empty id skips the lookup, leaves platformType "" and leads to the no-fill branch.
        if (!platfromId.equals("")) {
          // With duplicate ids the last matching platform's type is used.
          for (int i = 0; i < adResponse.getPlatforms().size(); i++) {
            if (platfromId.equals(adResponse.getPlatforms().get(i).getPlatformId())) {
              platformType = adResponse.getPlatforms().get(i).getPlatformType();
            }
          }
        }

        AdResponse.PlatformBean platFormBean = getPlatFormBean(adResponse, platfromId);

        // the adapters report back to this manager themselves
        if (platformType.equals("gdt")) {
          new GdtAdapter(context, null, adVersion, insertListenerList.get(adVersion),
              "_insert", platFormBean, null, adResponse.getPlatforms(), this, null, null, null,
              adTime);
        } else if (platformType.equals("zxr")) {
          new ZxrAdapter(context, null, adVersion, insertListenerList.get(adVersion),
              "_insert", platFormBean, null, adResponse.getPlatforms(), this, null, null, null,
              adTime);
        } else if (platformType.equals("toutiao")) {
          new ToutiaoAd(context, null, adVersion, insertListenerList.get(adVersion),
              "_insert", platFormBean, null, adResponse.getPlatforms(), this, null, null, null,
              adTime);
        } else if (platformType.equals("myzxr")) {
          new MyzxrAdapter(context, null, adVersion, insertListenerList.get(adVersion),
              "_insert", platFormBean, null, adResponse.getPlatforms(), this, null, null, null,
              adTime);
        } else {
          // Each failure branch sets isNotRequestInsert before posting its task.
          isNotRequestInsert = true;
          activity.runOnUiThread(new InsertNoFillTask(this, adVersion));
        }
      } else {
        isNotRequestInsert = true;
        activity.runOnUiThread(new InsertErrorTask(this, adVersion, adResponse));
      }
    } else {
      isNotRequestInsert = true;
      activity.runOnUiThread(new InsertParseFailTask(this, adVersion));
    }
  }


  /**
   * 初始化参数
   */
  public void init(AdConfig config) {

    super.init(config, AppUtils.getAppKey(this.mContext), "_insert");
  }

  // 判断是否加载好了广告
  public boolean isReady() {
    if (this.adapter == null) {
      Logger.d("adpter is null");
      return false;
    } else {
      Logger.d("adapter not null , is " + this.adapter);
      return true;
    }
  }


  public void requestAd(Context context, String adVersion, InsertListener listener, int adTime) {
    try {
      if (isContextTrue(context)) {
        // Nothing is queued when setAdListener returns false.
        if (setAdListener(adVersion, "_insert", listener)) {
          httpConnect.getExecutor().execute(new AdRequestTask(context,this, adVersion, "_insert",
              adTime));
        }
      } else {
        isNotRequestInsert = true;
        // Runs at once on the caller's thread rather than being posted.
        new InsertContextFailTask(this, listener).run();
      }
    } catch (Exception e) {
      e.printStackTrace();
      ErrorLogger.getInstance(context).log(e);
    }
  }

  public void showAd() {
    if (this.adapter != null) {
      // The flag is set before show, and only when an adapter exists. Otherwise the call does
      // nothing.
      isNotRequestInsert = true;
      this.adapter.show();

    }
  }

}
