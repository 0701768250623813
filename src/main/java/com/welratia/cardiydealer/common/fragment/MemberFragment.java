/*
 * Shows a member screen with a profile card for the signed-in user and a grid of menu entries.
 * Views are inflated in onCreateView and bound in onActivityCreated. Each onResume reads the login
 * state and stored credentials from FacilitySharedPreferences, and may fetch the user's info with
 * an RxJava request that runs on an IO thread. The result is saved back to preferences and shown
 * in the card on the main thread. onPause cancels any pending request, the avatar is downloaded
 * separately by an AsyncTask, and getActivityResult lets a caller supply the user info from an
 * Intent.
 */
package com.welratia.cardiydealer.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.model.UserInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.view.DataGridView;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberFragment extends Fragment {

    /**
     * Host activity, set in onActivityCreated; it stays null until then, and the click handlers,
     * toasts and grid adapter all use it.
     */
    private Activity context;
    private DataGridView mGridView;
    private RelativeLayout mUserInfoView;
    private ImageView imgFace;
    private TextView nameView;
    private TextView jianjieView;
    private TextView typeView;
    private TextView dianpingView;
    /**
     * Latest user info, or null when logged out or not yet loaded; the card click and setUserInfo
     * both branch on it.
     */
    private UserInfo mUserInfo;
    /**
     * The pattern always gives one decimal and at least one integer digit, e.g. 4.36 becomes "4.4"
     * and 0.5 stays "0.5".
     */
    private DecimalFormat df;

    private String name;
    private String token;

    private View root;

    /**
     * Pending info request, kept so onPause can cancel it before its callbacks touch the views.
     */
    private Subscription mSubscription;

    public MemberFragment() {
        df = new DecimalFormat("######0.0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept because initView, which runs later in onActivityCreated, looks
        // up every child view through it.
        return root = inflater.inflate(R.layout.fragment_member, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the card after returning from login, profile or
        // settings screens.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            // Clearing the field lets a later onPause skip the unsubscribe when no new request was
            // started.
            mSubscription = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Reset so that, until fresh data arrives, a click on the card leads to the login screen.
        mUserInfo = null;
        initView();
    }

    void initView() {
        nameView = (TextView) root.findViewById(R.id.tv_title);
        typeView = (TextView) root.findViewById(R.id.tv_type);
        dianpingView = (TextView) root.findViewById(R.id.tv_dianping);
        jianjieView = (TextView) root.findViewById(R.id.tv_jianjie);
        imgFace = (ImageView) root.findViewById(R.id.user_icon);
        mUserInfoView = (RelativeLayout) root.findViewById(R.id.user_info);
        // Only the card is null-checked; the grid lookup below is used directly, so the layout
        // must contain user_grid.
        if (mUserInfoView != null) {
            mUserInfoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The stored flag is read again on click because it may have changed since the
                    // last load.
                    Boolean loginFlag = FacilitySharedPreferences.getInstance().getBoolean("success", false);
                    if (loginFlag && mUserInfo != null) {
                        UIHelper.showUserInfo(context, mUserInfo);
                    } else {
                        UIHelper.showLogin(context);
                    }
                }
            });
        }
        mGridView = (DataGridView) root.findViewById(R.id.user_grid);
        mGridView.setAdapter(new UserGridAdapter(context));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the icon and title arrays in UserGridAdapter; a
                // position with no case does nothing.
                switch (position) {
                    case 0:
                        UIHelper.showCommentActivity(context);
                        break;
                    case 1:
                        UIHelper.showHeadLineActivity(context);
                        break;
                    case 2:
                        Toutiao lexiang = new Toutiao();
                        // Defaults to -1 when no shop id was ever saved, giving a query such as
                        // "?fours_id=-1&type=1"; loadData saves the real id.
                        int shopid = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);
                        lexiang.setAddress(CarRetrofitManager.SRC_URL + "/Car/mobilepages/huiyuanlexiang/?fours_id=" + shopid + "&type=1");
                        lexiang.setTitle("会员乐享");
                        UIHelper.showHeadLineDetailActivity(context, lexiang, false);
                        break;
                    case 3:
                        UIHelper.showShouchangActivity(context);
                        break;
                    case 4:
                        UIHelper.showHuoDongListActivity(context);
                        break;
                    case 5:
                        UIHelper.showOrderDaiJinQuanListActivity(context);
                        break;
                    case 6:
                        UIHelper.showUserFeedBackActivity(context);
                        break;
                    case 7:
                        Toutiao news = new Toutiao();
                        news.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/my/qa/");
                        news.setTitle("常见问题");
                        UIHelper.showHeadLineDetailActivity(context, news, false);
                        break;
                    case 8:
                        UIHelper.showUserSettingActivity(context);
                        break;
                }
            }
        });
    }


    private void initData() {
        name = FacilitySharedPreferences.getInstance().getString("name", "");
        token = FacilitySharedPreferences.getInstance().getString("token", "");
        Boolean loginFlag = FacilitySharedPreferences.getInstance().getBoolean("success", false);
        // A request is made only with the login flag set and a non-empty stored name and token.
        // Otherwise the shown info is cleared.
        if (loginFlag && !name.isEmpty() && !token.isEmpty()) {
            loadData(token);
        } else {
            mUserInfo = null;
            setUserInfo();
        }
    }

    private void loadData(String token) {
        CarRetrofitManager carRetrofitManager = CarRetrofitManager.builder();
        // A null manager is treated as no network: only a toast is shown and nothing is requested.
        if (carRetrofitManager == null) {
            Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            // The request runs on the IO scheduler and the callbacks on the main thread, so the
            // success handler can update views directly.
            mSubscription = carRetrofitManager.getMyInfo(token).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            if (userInfo != null) {
                                mUserInfo = userInfo;
                                // The saved name is the real name from the response, so the next
                                // initData check uses it; shop_id here feeds grid entry 2.
                                FacilitySharedPreferences.getInstance().putInt("id", userInfo.getId());
                                FacilitySharedPreferences.getInstance().putString("name", userInfo.getRealname());
                                FacilitySharedPreferences.getInstance().putInt("shop_id", userInfo.getFoursId());
                                FacilitySharedPreferences.getInstance().putInt("type", userInfo.getType());
                                FacilitySharedPreferences.getInstance().putInt("sub_type", userInfo.getSubType());
                                FacilitySharedPreferences.getInstance().putInt("level", userInfo.getLevel());
                                setUserInfo();
                            } else {
                                // A null payload clears the info but leaves the card showing its
                                // previous contents.
                                mUserInfo = null;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only a toast appears; mUserInfo and the card keep their
                            // previous state.
                            Toast.makeText(context, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    public void getActivityResult(Intent data) {
        if (data != null) {
            // The user info is read from the "key-userinfo" extra; a null Intent is ignored and
            // the card is left unchanged.
            mUserInfo = data.getParcelableExtra("key-userinfo");
            setUserInfo();
        }
    }

    private void setUserInfo() {
        if (mUserInfo != null) {
            String icon = mUserInfo.getIcon();
            if (icon != null && !icon.isEmpty()) {
                try {
                    String url;
                    // An absolute URL is used as it is, while a relative path is appended to
                    // SRC_URL, so "/a.png" becomes SRC_URL + "/a.png".
                    if (icon.startsWith("http://") || icon.startsWith("https://")) {
                        url = icon;
                    } else {
                        url = CarRetrofitManager.SRC_URL + icon;
                    }
                    // The raw icon value is stored, not the resolved URL.
                    FacilitySharedPreferences.getInstance().putString("icon", icon);
                    // Each call starts a new download task, so calling setUserInfo again before an
                    // earlier download finishes can leave the avatar set by whichever task ends
                    // last.
                    new DownloadUrlBitmap().execute(url);
                } catch (Exception e) {
                }
            }
            if (mUserInfo.getRealname() != null) {
                nameView.setText(mUserInfo.getRealname());
            }
            if (mUserInfo.getDesc() != null) {
                jianjieView.setText(mUserInfo.getDesc());
            }
            // A null or empty title shows the fixed placeholder text.
            if (mUserInfo.getTitle() != null && mUserInfo.getTitle().length() > 0) {
                typeView.setText(mUserInfo.getTitle());
            } else {
                typeView.setText("未指定");
            }
            String comment;
            if (mUserInfo.getCommentInfo() != null) {
                // The recommend rate is scaled to a percentage and truncated by the cast; with
                // count 12, rate 0.875, ability 4.5 and etiquette 4, the text reads
                // "12人点评｜87%推荐｜能力4.5分｜礼仪4.0分".
                comment = mUserInfo.getCommentInfo().getCount() + "人点评｜"
                        + (int) (mUserInfo.getCommentInfo().getTuijianlv() * 100.0)
                        + "%推荐｜能力" + df.format(mUserInfo.getCommentInfo().getNengli())
                        + "分｜礼仪" + df.format(mUserInfo.getCommentInfo().getLiyi())
                        + "分";
            } else {
                comment = getString(R.string.home_user_dianping);
            }
            dianpingView.setText(comment);
        } else {
            // When logged out, the image, name and rating are reset. The type and description
            // texts keep their previous values.
            imgFace.setImageResource(R.drawable.default_image);
            nameView.setText(getString(R.string.user_login));
            dianpingView.setText(getString(R.string.home_user_dianping));
        }
    }

    /**
     * Downloads and decodes one image URL off the main thread, then puts it in the avatar view.
     */
    private class DownloadUrlBitmap extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // Try-with-resources closes the stream; any failure to open, read or decode is logged,
            // and the task then returns null.
            try (InputStream in = new URL(params[0]).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, and a null bitmap clears the avatar image.
            if (imgFace != null) {
                imgFace.setImageBitmap(bitmap);
            }
        }
    }

    private class UserGridAdapter extends BaseAdapter {

        /**
         * Icons are listed in grid order and must line up with the titles in R.array.user_title
         * and with the cases in the click switch.
         */
        private int[] imgs = new int[]{R.drawable.me_ic_cheku, R.drawable.me_ic_vip,
                R.drawable.me_ic_dianping, R.drawable.me_ic_souchang,
                R.drawable.me_ic_meizhuang, R.drawable.me_ic_tongzhi,
                R.drawable.me_ic_yijian,
                R.drawable.me_ic_wenti, R.drawable.me_ic_set};
        private String[] img_text;
        private Context mContext;

        public UserGridAdapter(Context context) {
            mContext = context;
            // The titles come from a string array resource, and their count sets the grid size.
            img_text = context.getResources().getStringArray(R.array.user_title);
        }

        @Override
        public int getCount() {
            // getView indexes imgs with the same positions, so the title array must not have more
            // entries than imgs.
            return img_text.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the child views cached in its tag, and only a new row is
            // inflated and looked up.
            HolderView holderView = null;
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_user, parent, false);
                holderView.iv = (ImageView) convertView.findViewById(R.id.iv_item);
                holderView.tv = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }

            // The icon is set as the view's background rather than its image source.
            holderView.iv.setBackgroundResource(imgs[position]);
            holderView.tv.setText(img_text[position]);
            return convertView;
        }

        class HolderView {
            ImageView iv;
            TextView tv;
        }
    }
}
