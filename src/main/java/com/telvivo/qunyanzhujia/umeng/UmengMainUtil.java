/*
 * Shares a ShareInfoBean as a web link through the Umeng social SDK, taking the platform from the
 * id of the tapped view. The link carries the bean's title, its content as the description and its
 * pic as the thumbnail.
 */
package com.telvivo.qunyanzhujia.umeng;

import android.app.Activity;
import android.view.View;

import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.entity.ShareInfoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmengMainUtil {

    /** Shares the share info as a web link on the platform of the tapped share target. */
    public static void shareUmengSocialUtil(Activity activity, View view, ShareInfoBean shareInfo) {
        SHARE_MEDIA platform;
        // Three view ids map to WEIXIN_CIRCLE, QQ and SINA; every other id falls to WEIXIN, so a
        // new share button without its own case shares there.
        switch (view.getId()) {
            case R.id.tv_pyq:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.tv_wb:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                platform = SHARE_MEDIA.WEIXIN;
                break;
        }
        UMWeb web = new UMWeb(shareInfo.getUrl());
        web.setTitle(shareInfo.getTitle());
        web.setDescription(shareInfo.getContent());
        web.setThumb(new UMImage(activity, shareInfo.getPic()));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
