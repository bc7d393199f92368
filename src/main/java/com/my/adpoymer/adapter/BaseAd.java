/*
 * Holds the shared state of one ad request for a slot and runs the fallback chain across platform
 * adapters. The constructor copies settings from the chosen AdSpaceConfig. It then picks the ad
 * type and casts the single listener object to the typed listener that matches adPosition, so
 * subclasses and their SDK callbacks read whichever typed field fits. Callbacks report outcomes
 * through reportStatistics. On failure they ask getNextModel for another candidate in adModels and
 * hand it to loadAdByPlatform, which builds a new adapter carrying this one's slot, listener,
 * containers and candidate list.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.my.adpoymer.core.ReportSender;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdSpaceConfig;

import java.util.List;

/**
 * 广告基类
 */
public abstract class BaseAd {
    protected Context context;
    protected String slotKey;
    protected String adPosition;
    /**
     * Kept untyped so it can be passed unchanged to the next adapter in loadAdByPlatform; the
     * typed listener fields below are filled from it according to adPosition.
     */
    private Object listener;
    protected int width;
    protected int height;
    protected String title;
    protected String codeId;
    private String platform;
    /**
     * Uid of the model this adapter was built for; getNextModel looks it up in adModels to find
     * the current priority.
     */
    protected String adKey;
    /**
     * Full candidate list for the slot, handed on to every fallback adapter.
     */
    private List<AdSpaceConfig> adModels;
    protected ViewGroup container;
    protected ViewGroup secondContainer;
    protected InsertManager insertManager;
    protected VideoManager videoManager;
    protected BannerManager bannerManager;
    protected FragmentManager fragmentManager;
    protected ClientParam.AdType adType;
    /**
     * Only the listener field matching adPosition is set by the constructor; the others stay null.
     */
    protected SpreadListener spreadListener;
    protected InsertListener insertListener;
    protected BannerListener bannerListener;
    protected NativeListener nativeListener;
    protected VideoListener videoListener;
    protected ContentVideoListener contentVideoListener;

    /**
     * adModel and adPosition are dereferenced here, so neither may be null; listener must
     * implement the interface for adPosition or the cast throws ClassCastException.
     */
    public BaseAd(Context context, FragmentManager fragmentManager, String slotKey, String adPosition, AdSpaceConfig adModel, String platform, Object listener, List<AdSpaceConfig> adModels, ViewGroup container,InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondContainer) {
        this.context=context;
        this.slotKey=slotKey;
        this.adPosition=adPosition;
        this.listener=listener;
        width=adModel.getRenderTime();
        height=adModel.getRenderTime();
        title=adModel.getAppId();
        codeId=adModel.getAdSpaceId();
        this.platform=platform;
        adKey=adModel.getUid();
        this.adModels=adModels;
        this.container=container;
        this.secondContainer=secondContainer;
        this.insertManager=insertManager;
        this.videoManager=videoManager;
        this.bannerManager=bannerManager;
        this.fragmentManager=fragmentManager;

        // Container sizes are written into the model; when both containers are given,
        // secondContainer is written last, so its values remain.
        if(container!=null){
            adModel.setRefreshInterval(container.getWidth());
            adModel.setRetryCount(container.getHeight());
        }
        if(secondContainer!=null){
            adModel.setRefreshInterval(secondContainer.getWidth());
            adModel.setRetryCount(secondContainer.getHeight());
        }

        // An adPosition outside these six strings leaves adType and every typed listener null.
        if(adPosition.equals("_open")){
            adType=ClientParam.AdType.open;
            spreadListener=(SpreadListener)listener;
        }else if(adPosition.equals("_insert")){
            adType=ClientParam.AdType.insert;
            insertListener=(InsertListener)listener;
        }else if(adPosition.equals("_banner")){
            adType=ClientParam.AdType.banner;
            bannerListener=(BannerListener)listener;
        }else if(adPosition.equals("_natives")){
            adType=ClientParam.AdType.natives;
            nativeListener=(NativeListener)listener;
        }else if(adPosition.equals("_video")){
            adType=ClientParam.AdType.videos;
            videoListener=(VideoListener)listener;
        }else if(adPosition.equals("_videos")){
            adType=ClientParam.AdType.contentvideos;
            contentVideoListener=(ContentVideoListener)listener;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void destroy();

    public abstract void show();

    /**
     * Maps the event type to a numeric result code: im gives 2, ck gives 3, and every other type,
     * such as ar or fl, gives 1; the remaining numeric arguments are sent as 0 and view is passed
     * through as given.
     */
    public void reportStatistics(ClientParam.StatisticsType action, AdSpaceConfig adModel, String errMsg, View view) {
        int resultType;
        switch (action) {
            case im:
                resultType=2;
                break;
            case ck:
                resultType=3;
                break;
            default:
                resultType=1;
                break;
        }
        ReportSender.getInstance(context).reportAction(context,adModel,resultType,0,errMsg,0,0,0,0,0,0,0,0,view);
    }

    /**
     * Returns the first model in list order whose priority is greater than that of the model
     * matching adKey, or null. With priorities listed as [1, 3, 2] and the current model at 1, the
     * result is the 3 entry, not the 2. If adKey matches no uid, currentPriority stays -1, so any
     * model with non-negative priority qualifies. A list of zero or one entries returns null at
     * once.
     */
    public AdSpaceConfig getNextModel(){
        if(adModels.size()<=1)return null;
        int currentPriority=-1;
        for(AdSpaceConfig adModel:adModels){
            // If several entries share the uid, the priority of the last one wins.
            if(adModel.getUid().equals(adKey))currentPriority=adModel.getPriority();
        }
        for(int i=0;i<adModels.size();i++){
            AdSpaceConfig item=adModels.get(i);
            if(item.getPriority()>currentPriority)return item;
        }
        return null;
    }

    /**
     * No method is called on the new adapter here, because ToutiaoAd's constructor starts its own
     * load. The new adapter gets this adapter's slot, listener, position, containers and candidate
     * list, plus the given model, whose uid becomes its adKey, so its next getNextModel call moves
     * further along. An unrecognised platformId does nothing and reports nothing; a null one
     * throws.
     */
    public void loadAdByPlatform(Context context, FragmentManager fragmentManager, final AdSpaceConfig adModel, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,int position){
        String platformId=adModel.getPlatformId();

        if(platformId.equals("gdt")){
            new GdtAdapter(context, fragmentManager, slotKey, listener, adPosition, adModel, container, adModels, insertManager, videoManager, bannerManager, secondContainer, position);
        }else if(platformId.equals("zxr")){
            new ZxrAdapter(context, fragmentManager, slotKey, listener, adPosition, adModel, container, adModels, insertManager, videoManager, bannerManager, secondContainer, position);
        }else if(platformId.equals("toutiao")){
            new ToutiaoAd(context, fragmentManager, slotKey, listener, adPosition, adModel, container, adModels, insertManager, videoManager, bannerManager, secondContainer, position);
        }else if(platformId.equals("ttzxr")){
            new ToutiaoAd2(context, fragmentManager, slotKey, listener, adPosition, adModel, container, adModels, insertManager, videoManager, bannerManager, secondContainer, position);
        }else if(platformId.equals("kuaishou")){
            new KuaishouAd(context,fragmentManager,slotKey,listener,adPosition,adModel,container,adModels,insertManager,videoManager,bannerManager,secondContainer,position);
        }
    }
}
