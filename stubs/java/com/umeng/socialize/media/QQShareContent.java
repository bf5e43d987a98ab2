// Stand-in for Umeng social share: the QQ share content.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
