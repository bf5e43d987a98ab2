// Stand-in for Umeng social share: the text, title, target URL and image of one platform's share.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
    public String shareContent, title, targetUrl;
    public UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
