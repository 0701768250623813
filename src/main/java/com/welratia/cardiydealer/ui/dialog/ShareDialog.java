/*
 * Bottom sheet that toggles a favourite for one item and shares it to WeChat chats or Moments
 * through ShareSDK's OnekeyShare. newInstance stores the id, current favourite state, title and
 * logo. initData picks the icon and label from the state. In onClick the favourite row posts an
 * add or delete request, and the WeChat rows open the share UI for a fixed platform. After a
 * successful favourite change a BaseEvent of type 6, with result 1 or 0, is posted on the default
 * EventBus before the dialog closes.
 */
package com.welratia.cardiydealer.ui.dialog;

import com.welratia.cardiydealer.net.ServerUrl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.event.BaseEvent;
import com.welratia.cardiydealer.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareDialog extends BaseDialog {
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llShareWechat;
    @BindView(R.id.ll_pengyouquan)
    LinearLayout llPengyouquan;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.bt_cancel)
    Button btCancel;

    /**
     * Favourite state as passed in. It sets the label and icon and decides whether the toggle
     * calls DELETE_OPERATE or ADD_OPERATE.
     */
    private boolean isCollect;
    /**
     * Sent to the server as aId and appended to ServerUrl.SHARE_URL for every share link.
     */
    private int id;
    private String title;
    private String logo;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public static ShareDialog newInstance(int id, boolean isCollect, String title,String logo) {
        ShareDialog panicBuyMoreDialog = new ShareDialog();
        panicBuyMoreDialog.setId(id);
        panicBuyMoreDialog.setCollect(isCollect);
        panicBuyMoreDialog.setTitle(title);
        panicBuyMoreDialog.setLogo(logo);
        panicBuyMoreDialog.setAnimStyle(R.style.AnimationFade2);
        panicBuyMoreDialog.setOutCancel(true);
        panicBuyMoreDialog.setShowBottom(true);
        panicBuyMoreDialog.setDimAmout(0.3f);
        return panicBuyMoreDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect:
                // An item already marked as a favourite is removed, otherwise it is added. The
                // POST body carries the user id and guid from AppApplication plus this item's id.
                String url = "";
                if (isCollect) {
                    url = ServerUrl.DELETE_OPERATE;
                } else {
                    url = ServerUrl.ADD_OPERATE;
                }
                Map<String, String> params = new HashMap<>();
                params.put("eId", AppApplication.getUserId() + "");
                params.put("userguid", AppApplication.getUserGuid());
                params.put("aId", id + "");
                getDataFromServer(Request.Method.POST, url, params, JSONObject.class, object -> {
                    // A nonzero error field means the request was refused. Its message is shown,
                    // no event is posted, and the dialog stays open.
                    if (object.optInt("error") != 0) {
                        showToast(object.optString("message"));
                        return;
                    }
                    BaseEvent baseEvent=new BaseEvent();
                    // Event type 6 carries the new state: 1 after adding, 0 after removing.
                    baseEvent.setEventType(6);
                    if (isCollect) {
                        showToast("已取消收藏");
                        baseEvent.setResults(0);
                    } else {
                        showToast("已收藏");
                        baseEvent.setResults(1);
                    }
                    EventBus.getDefault().post(baseEvent);
                    dismiss();
                }, error -> showToast(Utils.getErrorMessage(error)));
                break;
            case R.id.ll_share_wechat:
                showShare(Wechat.NAME);
                dismiss();
                break;
            case R.id.ll_pengyouquan:
                showShare(WechatMoments.NAME);
                dismiss();
                break;
            // The Weibo entry only closes the dialog; it starts no share.
            case R.id.ll_weibo:
                dismiss();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        btCancel.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        llPengyouquan.setOnClickListener(this);
        llShareWechat.setOnClickListener(this);
        llWeibo.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Icon and label come only from the state passed in. They are not refreshed after a
        // toggle, because a successful toggle closes the dialog.
        if (isCollect) {
            ivCollect.setImageResource(R.drawable.icon_collect);
            tvCollect.setText("取消收藏");
        } else {
            ivCollect.setImageResource(R.drawable.icon_uncollect);
            tvCollect.setText("收藏");
        }
    }

    private void showShare(String platform) {

        final OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // setPlatform is skipped for null. Both callers pass a WeChat platform name.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // The title also serves as the share text and comment. The title link, main link and site
        // link all point to SHARE_URL followed by the id, e.g. id 42 gives SHARE_URL + "42".
        oks.setTitle(title);
        oks.setTitleUrl(ServerUrl.SHARE_URL+id);
        oks.setText(title);
        oks.setImageUrl(logo);
        oks.setUrl(ServerUrl.SHARE_URL+id);
        oks.setComment(title);
        oks.setSite("示例商户端");
        oks.setSiteUrl(ServerUrl.SHARE_URL+id);
        // 启动分享GUI
        oks.show(activity);
    }
}
