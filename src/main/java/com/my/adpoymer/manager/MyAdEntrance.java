/*
 * Initialises the SDK from an Application. init updates a launch counter in preferences, builds
 * one AdConfig in CONFIG_EVERYTIME mode (which registers the download and install receivers), and
 * passes it to all five ad managers. It then saves the channel and registers activity lifecycle
 * callbacks.
 */
package com.my.adpoymer.manager;

import android.app.Application;
import android.content.Context;

import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.config.AppLifecycleCallbacks;
import com.my.adpoymer.util.PrefsUtil;

public class MyAdEntrance {
  private static MyAdEntrance instance;

  public static MyAdEntrance getInstance(){
    if(instance==null){
      instance=new MyAdEntrance();
    }
    return instance;
  }

  private Application mContext;

  public void init(Application app,String channel){
    // When the flag reads true it is cleared and the count starts at 1. Otherwise the stored count
    // goes up by one, so 3 becomes 4.
    if(PrefsUtil.getBoolean(app,"is_first_run")){
      PrefsUtil.putBoolean(app,"is_first_run",false);
      PrefsUtil.putInt(app,"start_app_count",1);
    }else{
      int start_app_count=PrefsUtil.getInt(app,"start_app_count");
      PrefsUtil.putInt(app,"start_app_count",start_app_count+1);
    }
    this.mContext=app;
    // setConfigMode registers the receivers, so each init call adds another pair.
    AdConfig config=new AdConfig(app).setConfigMode(AdConfig.CONFIG_EVERYTIME);
    InsertManager.getInstance(app).init(config);
    BannerManager.getInstance(app).init(config);
    NativeManager.getInstance(app).init(config);
    VideoManager.getInstance(app).init(config);
    ContentVideoManager.getInstance(app).init(config);
    app.getSharedPreferences("LY_AD_KEY",Context.MODE_PRIVATE).edit()
      .putString("CHANNEL_KEY",channel).apply();

    app.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
  }

  public void falconDestory(Context activity){

  }
}
