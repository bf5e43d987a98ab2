// Stand-in for Umeng social share: something that can be shared (an image or a share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
