/*
 * Shows one item of a mixed news and ad feed in a reusable row. bindData reads an IBasicCPUData
 * and stores its title, image URLs and bottom-bar strings in fields, and updateViews then pushes
 * those fields into the views. Ads and other content take separate paths, which decide the visible
 * bottom bar and the analytics events sent on display and on click. Each bind of a recycled holder
 * overwrites the fields, so updateViews has to run after they are set.
 */
package com.melneno.calendar.ui.main.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.main.adapter.base.BaseHolder;
import com.umeng.ad.pro.AnalyticsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NativeContentHolder extends BaseHolder<IBasicCPUData> {

    private TextView topTextView;
    //三小图的左小图
    private ImageView imageLeft;
    //中图
    private ImageView imageMid;
    //三小图的右小图
    private ImageView imageRight;
    //大图
    private ImageView imageBigPic;
    private ImageView videoPlay;
    //底部栏的容器
    private View bottomContainer;
    //底部栏的第一个文本
    private TextView bottomFirstText;
    //广告logo
    private ImageView bottomAdLogo;
    //底部第二文本
    private TextView bottomSecondText;
    //关闭按钮
    private ImageView dislikeIcon;
    //app下载信息
    private View appDownloadContainer;
    //app的名字
    private TextView appName;
    //app的版本
    private TextView appVersion;
    //隐私
    private TextView privacyLink;
    //权限
    private TextView permissionLink;
    //开发者
    private TextView appPublisher;
    //底部第一文本
    private String sourceName;
    //底部第二文本
    private String bottomSecondValue;
    //内容类型
    private String contentType;

    /**
     * Image URLs chosen by extractImageUrls. midImageUrl and rightImageUrl become an empty string
     * when fewer than three small images exist, which makes updateViews use the single big
     * picture.
     */
    private String imageUrl;
    private String midImageUrl;
    private String rightImageUrl;
    private String title;

    /**
     * Both only feed the AnalyticsHelper event names. For example, channelTag "c" with tabIndex 2
     * gives "c-NewsPage-" and "2Tab-ADPV" for an ad impression.
     */
    private String channelTag;
    private int tabIndex;

    /**
     * Views are looked up once here, not on each bind. channelTag and tabIndex are used only to
     * build the strings passed to AnalyticsHelper.onEvent.
     */
    public NativeContentHolder(View itemView, String channelTag, int tabIndex) {
        super(itemView);
        topTextView = (TextView) itemView.findViewById(R.id.top_text_view);
        imageLeft = (ImageView) itemView.findViewById(R.id.image_left);
        imageMid = (ImageView) itemView.findViewById(R.id.image_mid);
        imageRight = (ImageView) itemView.findViewById(R.id.image_right);
        imageBigPic = (ImageView) itemView.findViewById(R.id.image_big_pic);
        videoPlay = (ImageView) itemView.findViewById(R.id.video_play);
        bottomContainer = itemView.findViewById(R.id.bottom_container);
        bottomFirstText = (TextView) itemView.findViewById(R.id.bottom_first_text);
        bottomAdLogo = (ImageView) itemView.findViewById(R.id.bottom_container_adlogo);
        bottomSecondText = (TextView) itemView.findViewById(R.id.bottom_second_text);
        dislikeIcon = (ImageView) itemView.findViewById(R.id.dislike_icon);
        appDownloadContainer = itemView.findViewById(R.id.app_download_container);
        appName = (TextView) itemView.findViewById(R.id.app_name);
        appVersion = (TextView) itemView.findViewById(R.id.app_version);
        privacyLink = (TextView) itemView.findViewById(R.id.privacy_link);
        permissionLink = (TextView) itemView.findViewById(R.id.permission_link);
        appPublisher = (TextView) itemView.findViewById(R.id.app_publisher);
        this.channelTag = channelTag;
        this.tabIndex = tabIndex;
    }

    @Override
    public void bindData(IBasicCPUData data, int p) {
        // A null item leaves every view, field and listener as the previous bind left them.
        if (data != null) {
            contentType = data.getType();
            title = data.getTitle();
            extractImageUrls(data);
            if ("ad".equalsIgnoreCase(contentType)) {
                AnalyticsHelper.onEvent(channelTag + "-NewsPage-", tabIndex + "Tab-ADPV");

                sourceName = data.getBrandName();
                // An empty or null brand name is replaced by a fixed label, so the first bottom
                // text always shows for ads.
                if (TextUtils.isEmpty(sourceName)) {
                    sourceName = "精选推荐";
                }
                bottomSecondValue = "广告";
                bottomAdLogo.setVisibility(View.VISIBLE);
                bottomSecondText.setClickable(true);
                // isDownloadApp picks the bottom bar: after these two lines exactly one of
                // bottomContainer and appDownloadContainer is visible.
                bottomContainer.setVisibility(data.isDownloadApp() ? View.GONE : View.VISIBLE);
                appDownloadContainer.setVisibility(data.isDownloadApp() ? View.VISIBLE : View.GONE);
                appName.setText(data.getBrandName());
                appVersion.setText("版本:" + data.getAppVersion());
                appPublisher.setText(data.getAppPublisher());
                // The listeners capture this item's data and replace any listener set by an
                // earlier bind, so a recycled row opens the links of its current item.
                privacyLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(data.getAppPrivacyUrl());
                    }
                });
                permissionLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(data.getAppPermissionUrl());
                    }
                });

            } else {
                AnalyticsHelper.onEvent(channelTag + "-NewsPage-", tabIndex + "NewsPV");
                // Non-ad items reset the ad-only views, since the same holder may have shown an ad
                // before.
                appDownloadContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                bottomAdLogo.setVisibility(View.GONE);
                if ("news".equalsIgnoreCase(contentType)) {
                    sourceName = data.getAuthor();
                    bottomSecondValue = formatTime(data.getUpdateTime());
                } else if ("image".equalsIgnoreCase(contentType)) {
                    sourceName = data.getAuthor();
                    bottomSecondValue = formatTime(data.getUpdateTime());
                } else if ("video".equalsIgnoreCase(contentType)){
                    sourceName = data.getAuthor();
                    bottomSecondValue = formatPlayCount(data.getPlayCounts());
                }
            }
            // Runs once all fields above are set, and onImpression then reports the item with the
            // filled-in view.
            updateViews();

            data.onImpression(itemView);
            // contentType is read when the click happens, not when the listener is created. It
            // still matches this item because every bind rewrites both the field and the listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("ad".equalsIgnoreCase(contentType)) {
                        AnalyticsHelper.onEvent(channelTag + "-NewsPage-", tabIndex + "Tab-ADClick");
                    } else {
                        AnalyticsHelper.onEvent(channelTag + "-NewsPage-", tabIndex + "TNewsClick");
                    }
                    data.handleClick(itemView);
                }
            });
        }
    }

    /**
     * Uses the three-image row only when both the middle and right URLs are non-empty; otherwise
     * the big picture shows and the three small views are hidden.
     */
    private void updateViews() {

        boolean isVideo = "video".equalsIgnoreCase(contentType);
        bindTextOrImage(topTextView, title, 1);

        if (!TextUtils.isEmpty(midImageUrl) && !TextUtils.isEmpty(rightImageUrl)) {
            bindTextOrImage(imageLeft, imageUrl, 2);
            bindTextOrImage(imageMid, midImageUrl, 2);
            bindTextOrImage(imageRight, rightImageUrl, 2);
            imageBigPic.setVisibility(View.GONE);
        } else {
            bindTextOrImage(imageBigPic, imageUrl, 2);
            imageLeft.setVisibility(View.GONE);
            imageMid.setVisibility(View.GONE);
            imageRight.setVisibility(View.GONE);
        }
        videoPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        bindTextOrImage(bottomFirstText, sourceName, 1);
        bindTextOrImage(bottomSecondText, bottomSecondValue, 1);

    }

    /**
     * An empty or null value hides the view. Otherwise viewType 1 sets text and viewType 2 loads
     * the URL through Glide, and the caller must pass a view of the matching class or the cast
     * throws ClassCastException. Any other viewType only makes the view visible.
     */
    private void bindTextOrImage(View v, String value, int viewType) {
        if (TextUtils.isEmpty(value)) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            if (viewType == 1) {
                TextView tView = (TextView) v;
                tView.setText(value);
            } else if (viewType == 2) {
                ImageView iView = (ImageView) v;
                Glide.with(itemView.getContext())
                        .load(value)
                        .into(iView);
            }
        }
    }

    /**
     * Counts below 10000 print whole, and negative counts print 0. Larger counts are shown in
     * units of ten thousand, with one truncated decimal added only when the remainder is non-zero.
     * Example: 123456 gives 12 with remainder 3456, and 3456 / 1000 = 3, so the result is "12.3"
     * plus the unit; 120000 gives just "12".
     */
    private String formatPlayCount(int pCount) {
        StringBuilder sb = new StringBuilder("播放: ");
        if (pCount < 0) {
            sb.append(0);
        } else if (pCount < 10000) {
            sb.append(pCount);
        } else {
            sb.append((pCount / 10000));
            int num = pCount % 10000;
            if (num > 0) {
                sb.append(".");
                sb.append((num / 1000));
            }
            sb.append("万");
        }
        return sb.toString();
    }

    /**
     * Prefers the small-image list when it has at least three entries, then the first large image,
     * then the thumbnail URL. Only the first three small images are used.
     */
    private void extractImageUrls(IBasicCPUData data) {
        List<String> list = data.getImageUrls();
        List<String> list2 = data.getSmallImageUrls();
        if (list2 != null && list2.size() > 2) {
            imageUrl = list2.get(0);
            midImageUrl = list2.get(1);
            rightImageUrl = list2.get(2);
        } else if (list != null && list.size() > 0) {
            imageUrl = list.get(0);
            midImageUrl = "";
            rightImageUrl = "";
        } else {
            imageUrl = data.getThumbUrl();
            midImageUrl = "";
            rightImageUrl = "";
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent from the row's context. Any failure, including a
     * null URL or no activity able to handle the intent, is caught and logged instead of thrown.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            itemView.getContext().startActivity(intent);
        } catch (Throwable t) {
            Log.e("NativeCPUView", "Show url error: " + t.getMessage());
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" timestamp into its age relative to now, using 30-day months and
     * 365-day years. Input that is null, fails to parse or lies in the future comes back
     * unchanged. Example: a time 5400 seconds ago passes the 60 and 3600 checks and returns 5400 /
     * 3600 = 1 with the hours suffix.
     */
    private String formatTime(String tStr) {
        String out = tStr;

        try {
            SimpleDateFormat pattern =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = pattern.parse(tStr);
            if (date == null) {
                return out;
            }
            long ts = date.getTime();
            long delta = System.currentTimeMillis() - ts;
            if (delta < 0) {
                return out;
            }

            long deltaSeconds = delta / 1000;
            if (deltaSeconds < 60) {
                return "刚刚";
            }

            if (deltaSeconds < 3600) {
                return (int) (deltaSeconds / 60) + "分钟前";
            }

            if (deltaSeconds < 86400) {
                return (int) (deltaSeconds / 3600) + "小时前";
            }

            if (deltaSeconds < 2592000) {
                return (int) (deltaSeconds / 86400) + "天前";
            }

            if (deltaSeconds < 31536000) {
                return (int) (deltaSeconds / 2592000) + "月前";
            }

            return (int) (deltaSeconds / 31536000) + "年前";

        } catch (Throwable e) {
        }

        return out;
    }
}
