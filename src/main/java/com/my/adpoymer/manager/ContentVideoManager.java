/*
 * Loads content-video pages through a lazily created singleton built on AdManagerBase, under the
 * "_videos" slot. request re-runs init with a new AdConfig, registers the listener and queues one
 * AdRequestTask with an ad time of 1. handle turns a successful response into a KuaishouAd built
 * with the chosen platform bean. Error codes and parse failures instead post a failure task to the
 * Activity's UI thread.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.adapter.KuaishouAd;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;

public class ContentVideoManager extends AdManagerBase {

  public ContentVideoManager(Context context){
    super(context);
  }
  private static volatile ContentVideoManager contentVideoManager;

  /**
   * Double-checked locking on the volatile field creates one instance even when threads race. The
   * constructor is public, though, so other instances can still be built directly.
   */
  public static ContentVideoManager getInstance(Context context){
    if(contentVideoManager==null){
      synchronized(ContentVideoManager.class){
        if(contentVideoManager==null){
          contentVideoManager=new ContentVideoManager(context);
        }
      }
    }
    return contentVideoManager;
  }

  @Override
  protected void handle(Context context, String adVersion, String stringResult, int adTime) {
    // Empty results and those starting with "http" are ignored without any callback.
    if(!TextUtils.isEmpty(stringResult)&&!stringResult.startsWith("http")){
      // The Activity cast is needed for runOnUiThread on the failure paths.
      Activity activity=(Activity)context;
      AdResponse adResponse=parseJson(stringResult);
      if(adResponse!=null){
        if(adResponse.getCode()==0){
          String randomPlatform=getRandomPlatform(adResponse);
          if(!"".equals(randomPlatform)){
            for(int i=0;i<adResponse.getPlatforms().size();i++){
              if(randomPlatform.equals(adResponse.getPlatforms().get(i).getPlatformId())){
                adResponse.getPlatforms().get(i).getPlatformType();
              }
            }
          }
          // The platform type is not used here. Every successful response goes to
          // KuaishouAd with the chosen platform bean.
          AdResponse.PlatformBean platFormBean=getPlatFormBean(adResponse,randomPlatform);
          new KuaishouAd(context,null,adVersion,contentVideoListenerList.get(adVersion),"_videos",platFormBean,null,adResponse.getPlatforms(),null,null,null,null,adTime);
        }else{
          activity.runOnUiThread(new VideoErrorTask(this,adVersion,adResponse));
        }
      }else{
        isNotRequestVideo=true;
        activity.runOnUiThread(new VideoParseFailTask(this,adVersion));
      }
    }
  }

  public void init(AdConfig config){
    super.init(config,AppUtils.getAppKey(this.mContext),"_videos");
  }
  public void request(Context context,String adVersion,ContentVideoListener listener){
    // The AdConfig built here never goes through setConfigMode, so its configMode stays null and
    // no receivers are registered.
    init(new AdConfig(context));
    try{
      if(isContextTrue(context)){
        if(setAdListener(adVersion,"_videos",listener)){
          httpConnect.getExecutor().execute(new AdRequestTask(context,this,adVersion,"_videos",1));
        }
      }else{
        isNotRequestVideo=true;
        // The context failure runs on the caller's thread at once.
        new VideoContextFailTask(this,listener).run();
      }
    }catch(Exception e){
      e.printStackTrace();
      ErrorLogger.getInstance(context).log(e);
    }
  }
}
