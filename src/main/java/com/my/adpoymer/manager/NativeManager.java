/*
 * Serves native ads through a lazily created singleton built on AdManagerBase, under the
 * "_natives" slot. The three requestAd overloads register a listener, optionally store a container
 * or page and channel values, and queue an AdRequestTask. handle parses the response, picks the
 * platform, copies its timeout, width and height into fields, and builds a GDT, Toutiao or
 * own-format adapter. Failures are posted to a main-looper Handler, so no Activity context is
 * needed. NativeRender later reads the stored timeout, width and height to decide whether to
 * render at once, after a delay, or not at all. NativeDestory and NativeResume forward to the two
 * known view types.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.GdtAdapter;
import com.my.adpoymer.adapter.MyNativeAdapter;
import com.my.adpoymer.adapter.ToutiaoAd;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.AdResponse;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.ErrorLogger;
import com.my.adpoymer.view.AdNativeView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class NativeManager extends AdManagerBase {

  private NativeManager(Context context) {
    super(context);
  }

  private static volatile NativeManager manager = null;
  private static Map<String, ViewGroup> viewGroupMap = null;

  public static NativeManager getInstance(Context context){
    if(manager==null){
      synchronized(NativeManager.class){
        if(manager==null){
          manager = new NativeManager(context);
          // The container map is created with the singleton, so requestAd can always write to it.
          viewGroupMap = new ConcurrentHashMap();
        }
      }
    }
    return manager;
  }
  /**
   * Only NativeExpressADView and AdNativeView are handled; other view types are ignored.
   */
  public void NativeDestory(View view){
    if(view==null){
      return;
    }else if(view instanceof NativeExpressADView){
      ((NativeExpressADView)view).destroy();
    }else if(view instanceof AdNativeView){
      ((AdNativeView)view).destroy();
    }
  }
  public void NativeRender(View view){
    if(view==null){
      return;
    }
    // A timeout of 0 from the last handled response means render at once.
    if(timeout==0){
      if(view instanceof NativeExpressADView){
        ((NativeExpressADView)view).render();
      }else if(view instanceof AdNativeView){
        ((AdNativeView)view).render();
      }
    }else{
      // With a timeout and a positive width, rendering is posted only when height exceeds a random
      // value in [0, width). For example, width 100 and height 30 post a render for draws 0 to 29,
      // 30 of 100. Otherwise this call does not render.
      if(width>0){
        int i=new Random().nextInt(width);
        if(height>i){
          // new Handler() binds to the calling thread's looper, so this must be called from a
          // thread that has one, such as the UI thread.
          new Handler().postDelayed(new NativeRenderTask(this,view),timeout);
        }
      }else{
        // A timeout with no positive width falls back to rendering at once.
        if(view instanceof NativeExpressADView){
          ((NativeExpressADView)view).render();
        }else if(view instanceof AdNativeView){
          ((AdNativeView)view).render();
        }
      }
    }
  }
  /**
   * Only AdNativeView supports resume here.
   */
  public void NativeResume(View view){
    if(view==null){
      return;
    }else if(view instanceof AdNativeView){
      ((AdNativeView)view).resume();
    }
  }

  @Override
  protected void handle(Context context, String adVersion, String stringResult, int adTime) {
    if(!TextUtils.isEmpty(stringResult)&&!stringResult.startsWith("http")){
      // Failures post through the main looper, so the context need not be an Activity.
      Handler mainHandler=new Handler(Looper.getMainLooper());
      AdResponse adResponse=parseJson(stringResult);
      if(adResponse!=null){
        if(adResponse.getCode()==0){
          String randomPlatform=getRandomPlatform(adResponse);
          String platformType="";
          if(!randomPlatform.equals("")){
            for(int i=0;i<adResponse.getPlatforms().size();i++){
              if(randomPlatform.equals(adResponse.getPlatforms().get(i).getPlatformId())){
                platformType=adResponse.getPlatforms().get(i).getPlatformType();
              }
            }
          }
          AdResponse.PlatformBean platFormBean=getPlatFormBean(adResponse,randomPlatform);
          // These values overwrite the shared fields for each response, so NativeRender uses
          // whichever response was handled last.
          timeout=platFormBean.getTimeout();
          width=platFormBean.getWidth();
          height=platFormBean.getHeight();
          if(platformType.equals("gdt")){
            // Only the GDT path gets the page number and channel set by the third requestAd
            // overload.
            platFormBean.setPageNumber(pageNumber);
            platFormBean.setChannel(channel);
            new GdtAdapter(context,null,adVersion,nativeListenerList.get(adVersion),
              "_natives",platFormBean,null,adResponse.getPlatforms(),null,null,null,
              viewGroupMap.get(platFormBean.getViewGroupKey()),adTime);
          }else if(platformType.equals("toutiao")){
            new ToutiaoAd(context,null,adVersion,nativeListenerList.get(adVersion),
              "_natives",platFormBean,null,adResponse.getPlatforms(),null,null,null,
              viewGroupMap.get(platFormBean.getViewGroupKey()),adTime);
          }else if(platformType.equals("my")){
            // Unlike the other two adapters, no container is passed here.
            new MyNativeAdapter(context,null,adVersion,
              nativeListenerList.get(adVersion),"_natives",platFormBean,null,
              adResponse.getPlatforms(),null,null,null,null,adTime);
          }else{
            mainHandler.post(new NativeNoFillTask(this,adVersion));
          }
        }else{
          mainHandler.post(new NativeErrorTask(this,adVersion,adResponse));
        }
      }else{
        mainHandler.post(new NativeParseFailTask(this,adVersion));
      }
    }
  }

  public void init(AdConfig config) {
    super.init(config, AppUtils.getAppKey(this.mContext),"_natives");
  }
  public void requestAd(Context context, String adVersion, int adTime,
                        NativeListener listener) {
    try {
      // The result of setAdListener is ignored, so the request is always queued.
      setAdListener(adVersion, "_natives", listener);
      httpConnect.getExecutor().execute(new AdRequestTask(context,this, adVersion, "_natives", adTime));
    } catch (Exception e1) {
      e1.printStackTrace();
      ErrorLogger.getInstance(context).log(e1);
    }
  }
  public void requestAd(Context context, String adVersion, int adTime,
                        ViewGroup viewGroup, NativeListener listener) {
    try {
      // The container is stored under adVersion; handle reads it back by the platform bean's view
      // group key.
      viewGroupMap.put(adVersion, viewGroup);
      setAdListener(adVersion, "_natives", listener);
      httpConnect.getExecutor().execute(new AdRequestTask(context,this, adVersion, "_natives", adTime));
    } catch (Exception e1) {
      e1.printStackTrace();
      ErrorLogger.getInstance(context).log(e1);
    }
  }
  public void requestAd(Context context, String adVersion, int pageNumber,
                        int channel, NativeListener listener) {
    try {
      // The values are stored on the singleton, so concurrent requests overwrite each other. This
      // overload always uses an ad time of 1.
      this.pageNumber = pageNumber;
      this.channel = channel;
      setAdListener(adVersion, "_natives", listener);
      httpConnect.getExecutor().execute(new AdRequestTask(context,this, adVersion, "_natives", 1));
    } catch (Exception e1) {
      e1.printStackTrace();
      ErrorLogger.getInstance(context).log(e1);
    }
  }

  /**
   * Both start at 0 and are set only by the page-and-channel overload.
   */
  private int pageNumber = 0,channel = 0;
  /**
   * Filled from the last handled platform bean; with all at 0, NativeRender renders at once.
   */
  private int timeout=0,width=0,height=0;
}
