// Stand-in for ShareSDK's WeChat-moments platform (cn.sharesdk.wechat.moments), which the Maven
// registry does not serve: only its platform name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
