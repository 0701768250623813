/*
 * Gathers the app's screen navigation and short toast helpers as static methods with no instance
 * state. Each show method builds an explicit Intent for one screen, attaches model objects, ids or
 * flags under string keys that the target screen must read with the same spelling, and then starts
 * it. Some start plainly; others start for a result with a request code that the caller's
 * onActivityResult has to match. The only shared data read is the static ImageUtils.selectBitmap
 * list. clearAppCache runs the application's cache clearing on a background thread and reports
 * back through a Handler on the calling thread.
 */
package com.welratia.cardiydealer.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welratia.cardiydealer.activity.AlbumActivity;
import com.welratia.cardiydealer.activity.CarBuyActivity;
import com.welratia.cardiydealer.activity.CarBuyOrderDetailActivity;
import com.welratia.cardiydealer.activity.CarBuyTaoCaoActivity;
import com.welratia.cardiydealer.activity.CarCommentActivity;
import com.welratia.cardiydealer.activity.CarCommentDetailActivity;
import com.welratia.cardiydealer.activity.CarMaintainItemDetailActivity;
import com.welratia.cardiydealer.activity.CarOrderCashActivity;
import com.welratia.cardiydealer.activity.CarOrderCommitActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailActivity;
import com.welratia.cardiydealer.activity.CarOrderDetailEditActivity;
import com.welratia.cardiydealer.activity.CarPersonelActivity;
import com.welratia.cardiydealer.activity.CarRenewalDetailActivity;
import com.welratia.cardiydealer.activity.CarRepairDesActivity;
import com.welratia.cardiydealer.activity.CarShopAddActivity;
import com.welratia.cardiydealer.activity.CarSpecialActivity;
import com.welratia.cardiydealer.activity.CommentActivity;
import com.welratia.cardiydealer.activity.CommentDetailActivity;
import com.welratia.cardiydealer.activity.ContentDetailActivity;
import com.welratia.cardiydealer.activity.DetailDataActivity;
import com.welratia.cardiydealer.activity.HeadLineActivity;
import com.welratia.cardiydealer.activity.HuoDongListActivity;
import com.welratia.cardiydealer.activity.ImageAlbumsActivity;
import com.welratia.cardiydealer.activity.KanBanActivity;
import com.welratia.cardiydealer.activity.KanBanChartActivity;
import com.welratia.cardiydealer.activity.KanBanDataActivity;
import com.welratia.cardiydealer.activity.KanBanDataLookActivity;
import com.welratia.cardiydealer.activity.KanbanDetailActivity;
import com.welratia.cardiydealer.activity.KanbanDetailEditActivity;
import com.welratia.cardiydealer.activity.KanbanMemberActivity;
import com.welratia.cardiydealer.activity.KanbanMemberEditActivity;
import com.welratia.cardiydealer.activity.KanbanSettingActivity;
import com.welratia.cardiydealer.activity.ImageGalleryActivity;
import com.welratia.cardiydealer.ui.main.LoginActivity;
import com.welratia.cardiydealer.ui.order.LocationActivity;
import com.welratia.cardiydealer.ui.web.WebActivity;
import com.welratia.cardiydealer.ui.main.TabbarActivity;
import com.welratia.cardiydealer.activity.MessageChatActivity;
import com.welratia.cardiydealer.activity.MessageChatGroupActivity;
import com.welratia.cardiydealer.activity.OrderDaiJinQuanListActivity;
import com.welratia.cardiydealer.activity.OrderDaiJinQuandetailActivity;
import com.welratia.cardiydealer.activity.OrderListActivity;
import com.welratia.cardiydealer.activity.OrderProgressActivity;
import com.welratia.cardiydealer.activity.OrderSelectActivity;
import com.welratia.cardiydealer.activity.ShopOrderActivity;
import com.welratia.cardiydealer.activity.ShouCangActivity;
import com.welratia.cardiydealer.activity.UserAllOrderActivity;
import com.welratia.cardiydealer.activity.UserCarActivity;
import com.welratia.cardiydealer.activity.UserDaiJinQuanActivity;
import com.welratia.cardiydealer.activity.UserDaiJinQuanFlowActivity;
import com.welratia.cardiydealer.activity.UserDetailActivity;
import com.welratia.cardiydealer.activity.UserFacePreview;
import com.welratia.cardiydealer.activity.UserFeedBackActivity;
import com.welratia.cardiydealer.activity.UserFollowActivity;
import com.welratia.cardiydealer.activity.UserGroupEditActivity;
import com.welratia.cardiydealer.activity.UserGroupListActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingCustomerActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingLevelActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingLexiangActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingNoticeActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingOneActivity;
import com.welratia.cardiydealer.activity.UserGroupSettingStyleActivity;
import com.welratia.cardiydealer.activity.UserHongBaoActivity;
import com.welratia.cardiydealer.activity.UserInfoActivity;
import com.welratia.cardiydealer.activity.UserKeQingWaiterActivity;
import com.welratia.cardiydealer.activity.UserLeiJiZheActivity;
import com.welratia.cardiydealer.activity.UserLevelActivity;
import com.welratia.cardiydealer.activity.UserMeiDouActivity;
import com.welratia.cardiydealer.activity.UserMessageActivity;
import com.welratia.cardiydealer.activity.UserNoticeActivity;
import com.welratia.cardiydealer.activity.UserSettingActivity;
import com.welratia.cardiydealer.activity.UserWalletActivity;
import com.welratia.cardiydealer.activity.UserXianJinActivity;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.model.ImageItem;
import com.welratia.cardiydealer.common.utils.ImageUtils;

import java.util.ArrayList;
import com.welratia.cardiydealer.common.model.CarBuyTaoCan;
import com.welratia.cardiydealer.common.model.CarComment;
import com.welratia.cardiydealer.common.model.Comment;
import com.welratia.cardiydealer.common.model.DaiJinQuan;
import com.welratia.cardiydealer.common.model.DaiJinQuanOrder;
import com.welratia.cardiydealer.common.model.DetailData;
import com.welratia.cardiydealer.common.model.Group;
import com.welratia.cardiydealer.common.model.GuzhangInfo;
import com.welratia.cardiydealer.common.model.KanbanData;
import com.welratia.cardiydealer.common.model.KanbanDetail;
import com.welratia.cardiydealer.common.model.KanbanIndex;
import com.welratia.cardiydealer.common.model.KeQing;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.model.Maintain;
import com.welratia.cardiydealer.common.model.OrderDetail;
import com.welratia.cardiydealer.common.model.OrderSearch;
import com.welratia.cardiydealer.common.model.Tongji;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.model.UserInfo;
import com.welratia.cardiydealer.common.model.WalletInfo;

/**
 * 应用程序UI工具包
 * 
 */
public class UIHelper {

	public static final String TAG = "UIHelper";
	public static final int REQUEST_CODE = 1;
	public static final int RESULT_OK = 0;

	/**
	 * Shows a short toast. A null context or null text is ignored instead of being passed to
	 * Toast.makeText, so callers may pass values that are not loaded yet.
	 */
	public static void ToastMessage(Context cont, String msg) {
		if (cont != null && msg != null) {
			Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Resource-id variant. Only ids above zero are shown, since valid resource ids are positive,
	 * so 0 and negative values do nothing.
	 */
	public static void ToastMessage(Context cont, int msg) {
		if (cont != null && msg > 0) {
			Toast.makeText(cont, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * time goes straight to Toast.makeText as the duration, so it should be Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG. It keeps the same null guard as the first overload.
	 */
	public static void ToastMessage(Context cont, String msg, int time) {
		if (cont != null && msg != null) {
			Toast.makeText(cont, msg, time).show();
		}
	}

	/**
	 * Opens the tab screen without a result and without intent flags, so screens already on the
	 * back stack stay beneath it.
	 */
	public static void showHome(Activity context) {
		Intent intent = new Intent(context, TabbarActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Started for a result with LoginActivity.LOGIN_REQUESTCODE, so the caller's onActivityResult
	 * checks that code to learn how login ended.
	 */
	public static void showLogin(Activity context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivityForResult(intent, LoginActivity.LOGIN_REQUESTCODE);
	}

	/**
	 * The user travels under "key-userinfo" with a hyphen, while the KeQingInfo screens further
	 * down use "key_userinfo" with an underscore; each receiver must read its exact spelling. The
	 * result comes back with request code 1000.
	 */
	public static void showUserInfo(Activity context, UserInfo userInfo) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		intent.putExtra("key-userinfo", userInfo);
		context.startActivityForResult(intent, 1000);
	}

	/**
	 * Most order screens here share the "key_order" key. OrderDetail has to implement Serializable
	 * or Parcelable for a putExtra overload to accept it. The result returns under
	 * CarOrderDetailEditActivity.CLOSE_REQUESTCODE.
	 */
	public static void showCarOrderDetailEditActivity(Activity context, OrderDetail order) {
		Intent intent = new Intent(context, CarOrderDetailEditActivity.class);
		intent.putExtra("key_order", order);
		context.startActivityForResult(intent, CarOrderDetailEditActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * flag is sent as "key_flag", and the caller gets CarBuyOrderDetailActivity.CLOSE_REQUESTCODE
	 * back in onActivityResult.
	 */
	public static void showCarBuyOrderDetailActivity(Activity context, OrderDetail order, boolean flag) {
		Intent intent = new Intent(context, CarBuyOrderDetailActivity.class);
		intent.putExtra("key_order", order);
		intent.putExtra("key_flag", flag);
		context.startActivityForResult(intent, CarBuyOrderDetailActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * confirmFlag is stored under "key_confirm", not "key_flag" as in the neighbouring order
	 * screens, so the detail screen reads it from that key.
	 */
	public static void showCarOrderDetailActivity(Activity context, OrderDetail order, boolean confirmFlag) {
		Intent intent = new Intent(context, CarOrderDetailActivity.class);
		intent.putExtra("key_order", order);
		intent.putExtra("key_confirm", confirmFlag);
		context.startActivityForResult(intent, CarOrderDetailActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * Plain start with no request code, so nothing from this screen reaches the caller's
	 * onActivityResult.
	 */
	public static void showOrderProgressActivity(Activity context, OrderDetail order) {
		Intent intent = new Intent(context, OrderProgressActivity.class);
		intent.putExtra("key_order", order);
		context.startActivity(intent);
	}

	/**
	 * closeFlag is sent as "key_flag". The result arrives with
	 * CarRenewalDetailActivity.CLOSE_REQUESTCODE.
	 */
	public static void showCarRenewalDetailActivity(Activity context, OrderDetail order, boolean closeFlag) {
		Intent intent = new Intent(context, CarRenewalDetailActivity.class);
		intent.putExtra("key_order", order);
		intent.putExtra("key_flag", closeFlag);
		context.startActivityForResult(intent, CarRenewalDetailActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * Sends four extras with the "key_item" prefix: pose under "key_itempose", flag under
	 * "key_itemselect" and chejiahao under "key_itemchejiahao". A null chejiahao is still put, so
	 * the receiver reads null for that key.
	 */
	public static void showMaintainItemDetail(Activity context, Maintain maintain, int pose, String chejiahao, boolean flag) {
		Intent intent = new Intent(context, CarMaintainItemDetailActivity.class);
		intent.putExtra("key_itemdetail", maintain);
		intent.putExtra("key_itempose", pose);
		intent.putExtra("key_itemselect", flag);
		intent.putExtra("key_itemchejiahao", chejiahao);
		context.startActivityForResult(intent, CarMaintainItemDetailActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * Opens CarBuyOrderDetailActivity, the same screen as showCarBuyOrderDetailActivity, but
	 * without "key_flag" and without a request code. The screen therefore finds no flag extra and
	 * returns nothing to the caller.
	 */
	public static void showCarRenewalDetailEditActivity(Activity context, OrderDetail order) {
		Intent intent = new Intent(context, CarBuyOrderDetailActivity.class);
		intent.putExtra("key_order", order);
		context.startActivity(intent);
	}

	/**
	 * A DaiJinQuanOrder goes under "key_order", the key other methods use for OrderDetail, so the
	 * type held by that key depends on which screen is opened.
	 */
	public static void showOrderDaiJinQuandetailActivity(Activity context, DaiJinQuanOrder order) {
		Intent intent = new Intent(context, OrderDaiJinQuandetailActivity.class);
		intent.putExtra("key_order", order);
		context.startActivity(intent);
	}

	/**
	 * Plain start, so no result returns to the caller after the commit screen closes.
	 */
	public static void showCarOrderCommitActivity(Activity context, OrderDetail order) {
		Intent intent = new Intent(context, CarOrderCommitActivity.class);
		intent.putExtra("key_order", order);
		context.startActivity(intent);
	}

	/**
	 * The result returns with the literal request code 994, which the caller's onActivityResult
	 * must match exactly.
	 */
	public static void showCarSpecialActivity(Activity context, DetailData detailData, boolean specialFlag) {
		Intent intent = new Intent(context, CarSpecialActivity.class);
		intent.putExtra("key_special", detailData);
		intent.putExtra("key_specialflag", specialFlag);
		context.startActivityForResult(intent, 994);
	}

	/**
	 * No extras and no request code are sent.
	 */
	public static void showKanBanActivity(Activity context) {
		Intent intent = new Intent(context, KanBanActivity.class);
		context.startActivity(intent);
	}

	public static void showKanbanSettingActivity(Activity context) {
		Intent intent = new Intent(context, KanbanSettingActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Uses "key_kanbandetail", the same key the two member screens below use for their
	 * KanbanDetail.
	 */
	public static void showKanbaoDetailEditActivity(Activity context, KanbanDetail kanbanDetail) {
		Intent intent = new Intent(context, KanbanDetailEditActivity.class);
		intent.putExtra("key_kanbandetail", kanbanDetail);
		context.startActivity(intent);
	}

	/**
	 * The statistics object goes under "key_kanbanchart".
	 */
	public static void showKanBanChartActivity(Activity context, Tongji tongji) {
		Intent intent = new Intent(context, KanBanChartActivity.class);
		intent.putExtra("key_kanbanchart", tongji);
		context.startActivity(intent);
	}

	/**
	 * Started for a result; the caller sees KanbanDetailActivity.CLOSE_REQUESTCODE.
	 */
	public static void showKanbaoDetailActivity(Activity context, KanbanIndex kanbanIndex) {
		Intent intent = new Intent(context, KanbanDetailActivity.class);
		intent.putExtra("key_kanbanindex", kanbanIndex);
		context.startActivityForResult(intent, KanbanDetailActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * id is sent as "key_kanbanflag". This editable variant returns
	 * KanbanMemberEditActivity.CLOSE_REQUESTCODE, while showKanbanMemberActivity below sends the
	 * same two extras with no result.
	 */
	public static void showKanbanMemberEditActivity(Activity context, KanbanDetail kanbanDetail, int id) {
		Intent intent = new Intent(context, KanbanMemberEditActivity.class);
		intent.putExtra("key_kanbandetail", kanbanDetail);
		intent.putExtra("key_kanbanflag", id);
		context.startActivityForResult(intent, KanbanMemberEditActivity.CLOSE_REQUESTCODE);
	}

	public static void showKanbanMemberActivity(Activity context, KanbanDetail kanbanDetail, int id) {
		Intent intent = new Intent(context, KanbanMemberActivity.class);
		intent.putExtra("key_kanbandetail", kanbanDetail);
		intent.putExtra("key_kanbanflag", id);
		context.startActivity(intent);
	}

	/**
	 * A KanbanDetail goes under "key_kanbandata", the key showKanBanDataLookActivity uses for a
	 * KanbanData, so each screen reads its own type from it. time travels as "key_kanbanselect".
	 */
	public static void showKanBanDataActivity(Activity context, KanbanDetail kanbanDetail, String time, boolean flag) {
		Intent intent = new Intent(context, KanBanDataActivity.class);
		intent.putExtra("key_kanbandata", kanbanDetail);
		intent.putExtra("key_kanbanselect", time);
		intent.putExtra("key_flag", flag);
		context.startActivity(intent);
	}

	public static void showKanBanDataLookActivity(Activity context, KanbanData kanbanData, boolean flag) {
		Intent intent = new Intent(context, KanBanDataLookActivity.class);
		intent.putExtra("key_kanbandata", kanbanData);
		intent.putExtra("key_flag", flag);
		context.startActivity(intent);
	}

	/**
	 * Both the package and its order are sent. The caller gets
	 * CarBuyTaoCaoActivity.CLOSE_REQUESTCODE back.
	 */
	public static void showCarBuyTaoCaoActivity(Activity context, CarBuyTaoCan taocan, OrderDetail order) {
		Intent intent = new Intent(context, CarBuyTaoCaoActivity.class);
		intent.putExtra("key_carbuy_taocan", taocan);
		intent.putExtra("key_order", order);
		context.startActivityForResult(intent, CarBuyTaoCaoActivity.CLOSE_REQUESTCODE);
	}

	public static void showCarBuyActivity(Activity context) {
		Intent intent = new Intent(context, CarBuyActivity.class);
		context.startActivity(intent);
	}

	/** The article's page (its address), in the program's web page screen. */
	public static void showHeadLineDetailActivity(Activity context, Toutiao news, boolean detaiflag) {
		Intent intent = new Intent(context, WebActivity.class);
		// news must be non-null, since getAddress is called on it directly. Only the address is
		// forwarded, under "linkUrl", and no request code is used.
		intent.putExtra("linkUrl", news.getAddress());
		context.startActivity(intent);
	}

	/**
	 * The search object goes under "key_selectinfo", while showOrderListActivity sends the same
	 * type under "key_ordersearch". The result returns with
	 * OrderSelectActivity.SELECT_REQUESTCODE.
	 */
	public static void showOrderSelectActivity(Activity context, OrderSearch orderSelect) {
		Intent intent = new Intent(context, OrderSelectActivity.class);
		intent.putExtra("key_selectinfo", orderSelect);
		context.startActivityForResult(intent, OrderSelectActivity.SELECT_REQUESTCODE);
	}

	public static void showHeadLineActivity(Activity context) {
		Intent intent = new Intent(context, HeadLineActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The customer id is sent as "keqing_id", the key also used by the wallet and account screens
	 * below.
	 */
	public static void showUserAllOrderActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserAllOrderActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showCommentActivity(Activity context) {
		Intent intent = new Intent(context, CommentActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Both the numeric id and the whole Comment object are sent; the car comment variant below
	 * uses the same two keys.
	 */
	public static void showCommentDetailActivity(Activity context, int commentid, Comment comment) {
		Intent intent = new Intent(context, CommentDetailActivity.class);
		intent.putExtra("key_commentdetail", commentid);
		intent.putExtra("key_comment", comment);
		context.startActivity(intent);
	}

	public static void showCarCommentActivity(Activity context) {
		Intent intent = new Intent(context, CarCommentActivity.class);
		context.startActivity(intent);
	}

	public static void showCarCommentDetailActivity(Activity context, int commentid, CarComment comment) {
		Intent intent = new Intent(context, CarCommentDetailActivity.class);
		intent.putExtra("key_commentdetail", commentid);
		intent.putExtra("key_comment", comment);
		context.startActivity(intent);
	}

	/**
	 * url is forwarded as a string under "key_content", and no request code is used.
	 */
	public static void showContentDetailActivity(Activity context, String url) {
		Intent intent = new Intent(context, ContentDetailActivity.class);
		intent.putExtra("key_content", url);
		context.startActivity(intent);
	}

	/**
	 * keqingid is sent here as "user_id", not as "keqing_id" like the similar customer screens.
	 */
	public static void showUserFollowActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserFollowActivity.class);
		intent.putExtra("user_id", keqingid);
		context.startActivity(intent);
	}

	/**
	 * userId is sent under "key_keqingid".
	 */
	public static void showUserKeQingWaiterActivity(Activity context, int userId) {
		Intent intent = new Intent(context, UserKeQingWaiterActivity.class);
		intent.putExtra("key_keqingid", userId);
		context.startActivity(intent);
	}

	public static void showAddCarShopActivity(Activity context) {
		Intent intent = new Intent(context, CarShopAddActivity.class);
		context.startActivity(intent);
	}

	/**
	 * order_id is stored under the key "order_time", so the shop order screen must read that key
	 * to get the id.
	 */
	public static void showShopOrderActivity(Activity context, int order_id) {
		Intent intent = new Intent(context, ShopOrderActivity.class);
		intent.putExtra("order_time", order_id);
		context.startActivity(intent);
	}

	/**
	 * The wallet object and the customer id are sent together, the id under the shared "keqing_id"
	 * key.
	 */
	public static void showUserWalletActivity(Activity context, WalletInfo walletInfo, int keqingid) {
		Intent intent = new Intent(context, UserWalletActivity.class);
		intent.putExtra("key-wallet", walletInfo);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showUserSettingActivity(Activity context) {
		Intent intent = new Intent(context, UserSettingActivity.class);
		context.startActivity(intent);
	}

	/** The chosen pictures (ImageUtils.selectBitmap), opened at pos, in the picture viewer. */
	public static void showImageBrowserActivity(Activity context, int pos) {
		Intent intent = new Intent(context, ImageGalleryActivity.class);
		// Copies the image paths out of the shared static ImageUtils.selectBitmap at call time
		// into a new list. If the selection is empty the viewer gets an empty list, so pos should
		// lie between 0 and the selection size minus one.
		ArrayList<String> images = new ArrayList<String>();
		for (ImageItem item : ImageUtils.selectBitmap) {
			images.add(item.getImagePath());
		}
		// ArrayList<String> matches the Serializable overload of putExtra, so the list travels as
		// a serialized value.
		intent.putExtra("images", images);
		intent.putExtra("position", pos);
		context.startActivity(intent);
	}

	/**
	 * The search object is sent under "key_ordersearch", and the list opens without a result.
	 */
	public static void showOrderListActivity(Activity context, OrderSearch orderSearch) {
		Intent intent = new Intent(context, OrderListActivity.class);
		intent.putExtra("key_ordersearch", orderSearch);
		context.startActivity(intent);
	}

	public static void showOrderDaiJinQuanListActivity(Activity context) {
		Intent intent = new Intent(context, OrderDaiJinQuanListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The chat screen takes the customer under "key_keqinginfo"; the detail, car, notice and level
	 * screens use "key_userinfo" for the same type.
	 */
	public static void showMessageChatActivity(Activity context, KeQingInfo keqinginfo) {
		Intent intent = new Intent(context, MessageChatActivity.class);
		intent.putExtra("key_keqinginfo", keqinginfo);
		context.startActivity(intent);
	}

	public static void showUserDetailActivity(Activity context, KeQingInfo keqinginfo) {
		Intent intent = new Intent(context, UserDetailActivity.class);
		intent.putExtra("key_userinfo", keqinginfo);
		context.startActivity(intent);
	}

	/**
	 * Sends the fault entry and flag. The result returns with
	 * CarRepairDesActivity.REPAIR_REQUESTCODE.
	 */
	public static void showCarRepairDesActivity(Activity context, GuzhangInfo guzhangInfo, boolean flag) {
		Intent intent = new Intent(context, CarRepairDesActivity.class);
		intent.putExtra("key_repair", guzhangInfo);
		intent.putExtra("key_repair_flag", flag);
		context.startActivityForResult(intent, CarRepairDesActivity.REPAIR_REQUESTCODE);
	}

	/**
	 * Two GuzhangInfo objects go under separate keys together with the position and the selection
	 * flag. The caller receives DetailDataActivity.DETAILDATA_REQUESTCODE.
	 */
	public static void showDetailDataActivity(Activity context, GuzhangInfo keyInfo, GuzhangInfo detailInfo, int pos, boolean selectFlag) {
		Intent intent = new Intent(context, DetailDataActivity.class);
		intent.putExtra("key_detailkey", keyInfo);
		intent.putExtra("key_detaildata", detailInfo);
		intent.putExtra("key_detailpos", pos);
		intent.putExtra("key_detailflag", selectFlag);
		context.startActivityForResult(intent, DetailDataActivity.DETAILDATA_REQUESTCODE);
	}

	public static void showImageAlbumsActivity(Activity context) {
		Intent intent = new Intent(context, ImageAlbumsActivity.class);
		context.startActivity(intent);
	}

	public static void showAlbumActivity(Activity context) {
		Intent intent = new Intent(context, AlbumActivity.class);
		context.startActivity(intent);
	}

	public static void showShouchangActivity(Activity context) {
		Intent intent = new Intent(context, ShouCangActivity.class);
		context.startActivity(intent);
	}

	public static void showUserFeedBackActivity(Activity context) {
		Intent intent = new Intent(context, UserFeedBackActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The order's place (location, a JSON object with the address and the point), in the program's
	 * location screen.
	 */
	public static void showBdmapActivity(Activity context, String location) {
		Intent intent = new Intent(context, LocationActivity.class);
		try {
			// fastjson parses the text into a JSON object; text that is not a JSON object throws
			// and lands in the catch below.
			com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(location);
			// When parsing yields null, no extras are added and the screen still opens.
			if (json != null) {
				intent.putExtra("address", json.getString("address"));
				// Prefers "latitude" and falls back to "lat", and likewise "longitude" and "lng".
				// For example, {"address":"A","lat":"30.1","lng":"120.2"} sends latitude "30.1"
				// and longitude "120.2", as strings.
				intent.putExtra("latitude", json.containsKey("latitude") ? json.getString("latitude") : json.getString("lat"));
				intent.putExtra("longitude", json.containsKey("longitude") ? json.getString("longitude") : json.getString("lng"));
			}
		} catch (Exception e) {
			// On a parse failure the raw text becomes the address and no coordinates are sent, so
			// the location screen still opens.
			intent.putExtra("address", location);
		}
		context.startActivity(intent);
	}

	public static void showUserMessageActivity(Activity context) {
		Intent intent = new Intent(context, UserMessageActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The group chat takes KeQing under "key_keqinggroup", while the group list and edit screens
	 * use "key_keqing".
	 */
	public static void showMessageChatGroupActivity(Activity context, KeQing keqing) {
		Intent intent = new Intent(context, MessageChatGroupActivity.class);
		intent.putExtra("key_keqinggroup", keqing);
		context.startActivity(intent);
	}

	public static void showUserGroupListActivity(Activity context, KeQing keqing) {
		Intent intent = new Intent(context, UserGroupListActivity.class);
		intent.putExtra("key_keqing", keqing);
		context.startActivity(intent);
	}

	/**
	 * Sends both the group and its owner object. No result is requested, so changes are not
	 * reported back through onActivityResult.
	 */
	public static void showUserGroupEditActivity(Activity context, Group group, KeQing keqing) {
		Intent intent = new Intent(context, UserGroupEditActivity.class);
		intent.putExtra("key_group", group);
		intent.putExtra("key_keqing", keqing);
		context.startActivity(intent);
	}

	/**
	 * The settings hub returns UserGroupSettingActivity.SETTING_REQUESTCODE, and each sub-setting
	 * below passes the Group under "key_group".
	 */
	public static void showUserGroupSettingActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, UserGroupSettingActivity.SETTING_REQUESTCODE);
	}

	public static void showUserGroupSettingCustomerActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingCustomerActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, UserGroupSettingCustomerActivity.SETTING_CUSTOMER_REQUESTCODE);
	}

	/**
	 * Uses the literal 1054, which showUserGroupSettingOneActivity also uses, so the caller cannot
	 * tell these two screens apart by request code alone.
	 */
	public static void showUserGroupSettingStyleActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingStyleActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, 1054);
	}

	/**
	 * title goes as "key_name", with the same request code 1054 as the style screen.
	 */
	public static void showUserGroupSettingOneActivity(Activity context, Group group, String title) {
		Intent intent = new Intent(context, UserGroupSettingOneActivity.class);
		intent.putExtra("key_group", group);
		intent.putExtra("key_name", title);
		context.startActivityForResult(intent, 1054);
	}

	public static void showUserGroupSettingLexiangActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingLexiangActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, UserGroupSettingLexiangActivity.SETTING_LEXIANG_REQUESTCODE);
	}

	public static void showUserGroupSettingNoticeActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingNoticeActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, UserGroupSettingNoticeActivity.SETTING_NOTICE_REQUESTCODE);
	}

	public static void showUserGroupSettingLevelActivity(Activity context, Group group) {
		Intent intent = new Intent(context, UserGroupSettingLevelActivity.class);
		intent.putExtra("key_group", group);
		context.startActivityForResult(intent, UserGroupSettingLevelActivity.SETTING_LEVEL_REQUESTCODE);
	}

	/**
	 * personnel_type is sent as "personel_type" (spelled with one n) and sId as "server_id". The
	 * result returns with CarPersonelActivity.SERVER_REQUESTCODE.
	 */
	public static void showCarPersonelActivity(Activity context, int personnel_type, int order_id, int sId) {
		Intent intent = new Intent(context, CarPersonelActivity.class);
		intent.putExtra("personel_type", personnel_type);
		intent.putExtra("order_id", order_id);
		intent.putExtra("server_id", sId);
		context.startActivityForResult(intent, CarPersonelActivity.SERVER_REQUESTCODE);
	}

	/**
	 * order_flag travels as "key_order_flag", not "key_flag". The caller gets
	 * CarOrderCashActivity.CLOSE_REQUESTCODE.
	 */
	public static void showCarOrderCashActivity(Activity context, OrderDetail detail, boolean order_flag) {
		Intent intent = new Intent(context, CarOrderCashActivity.class);
		intent.putExtra("key_order", detail);
		intent.putExtra("key_order_flag", order_flag);
		context.startActivityForResult(intent, CarOrderCashActivity.CLOSE_REQUESTCODE);
	}

	/**
	 * This and the next four account screens each take only the customer id, under "keqing_id",
	 * and return nothing.
	 */
	public static void showUserXianJinActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserXianJinActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showUserLeiJiZheActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserLeiJiZheActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showUserDaiJinQuanActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserDaiJinQuanActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showUserHongBaoActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserHongBaoActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	public static void showUserMeiDouActivity(Activity context, int keqingid) {
		Intent intent = new Intent(context, UserMeiDouActivity.class);
		intent.putExtra("keqing_id", keqingid);
		context.startActivity(intent);
	}

	/**
	 * The voucher object is sent under "key_daijinquanInfo".
	 */
	public static void showUserDaiJinQuanFlowActivity(Activity context, DaiJinQuan daiJinQuan) {
		Intent intent = new Intent(context, UserDaiJinQuanFlowActivity.class);
		intent.putExtra("key_daijinquanInfo", daiJinQuan);
		context.startActivity(intent);
	}

	public static void showUserCarActivity(Activity context, KeQingInfo keqinginfo) {
		Intent intent = new Intent(context, UserCarActivity.class);
		intent.putExtra("key_userinfo", keqinginfo);
		context.startActivity(intent);
	}

	public static void showUserNoticeActivity(Activity context, KeQingInfo keqinginfo) {
		Intent intent = new Intent(context, UserNoticeActivity.class);
		intent.putExtra("key_userinfo", keqinginfo);
		context.startActivity(intent);
	}

	public static void showUserLevelActivity(Activity context, KeQingInfo keqinginfo) {
		Intent intent = new Intent(context, UserLevelActivity.class);
		intent.putExtra("key_userinfo", keqinginfo);
		context.startActivity(intent);
	}

	/**
	 * Takes a plain Context rather than an Activity and sets no intent flags.
	 */
	public static void showHuoDongListActivity(Context context) {
		Intent intent = new Intent(context, HuoDongListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 清除app缓存
	 */
	public static void clearAppCache(Activity activity) {
		// The cast needs the app's Application class to be AppContext, or a ClassCastException is
		// thrown before any work starts. The toasts use this application context, so they can
		// still be shown after the activity closes.
		final AppContext ac = (AppContext) activity.getApplication();
		// The no-argument Handler binds to the Looper of the calling thread. This method must
		// therefore be called on a thread with a Looper, normally the main thread, and
		// handleMessage runs there where toasts can be shown.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// what is set to 1 only after clearAppCache returns normally; any other value,
				// here the -1 set in the catch, is reported as failure.
				if (msg.what == 1) {
					ToastMessage(ac, "缓存清除成功");
				} else {
					ToastMessage(ac, "缓存清除失败");
				}
			}
		};
		// Clearing runs on a new, untracked background thread to keep it off the calling thread,
		// so repeated calls can run at the same time.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				// Any Exception from clearAppCache is caught and printed; a Throwable that is not
				// an Exception ends the thread without sending a message.
				try {
					ac.clearAppCache();
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				// Exactly one message is sent per run, after the try/catch, so each completed run
				// produces one toast.
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * The user goes under the hyphenated "key-userinfo", as in showUserInfo, and the result
	 * returns with request code 10.
	 */
	public static void showUserFacePreview(Activity context, UserInfo userinfo) {
		Intent intent = new Intent(context, UserFacePreview.class);
		intent.putExtra("key-userinfo", userinfo);
		context.startActivityForResult(intent, 10);
	}
}
