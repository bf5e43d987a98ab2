// Stand-in for Umeng social share: the QQ zone share content.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
