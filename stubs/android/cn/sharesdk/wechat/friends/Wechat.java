// Stand-in for ShareSDK's WeChat-friends platform (cn.sharesdk.wechat.friends), which the Maven
// registry does not serve: only its platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
