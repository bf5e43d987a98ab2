// Stand-in for Umeng social share: what a share service holds (its descriptor, text and media).
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class SocializeEntity {
    public final String mDescriptor;
    public String shareContent;
    public UMediaObject media;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }
}
