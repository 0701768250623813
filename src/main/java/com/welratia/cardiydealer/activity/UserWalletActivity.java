/*
 * Shows the user's wallet as a grid of five values read from a WalletInfo parcelable extra.
 * Tapping a cell opens the matching detail screen and passes along the id extra, or -1 when that
 * extra is absent. The adapter takes its top labels from a default string array and overwrites
 * them with formatted wallet values when wallet info is present. Its item count comes from the
 * caption array.
 */
package com.welratia.cardiydealer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.WalletInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.view.DataGridView;

import java.text.DecimalFormat;

public class UserWalletActivity extends SwipeBackActivity {
	public final static String KEY_WALLET = "key-wallet";
	public final static String KEQING_ID = "keqing_id";
	private TextView textHeadTitle;
	private Button mBtnBack;
	private WalletInfo mWalletInfo;
	private DataGridView mGridView;
	private int mId;
	/**
	 * Pattern "0.0" always prints one integer digit and one rounded fractional digit; for
	 * example, 12.5 becomes "12.5" and 0 becomes "0.0".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mWalletInfo may be null if the intent has no wallet extra. The adapter then keeps its
		// default labels.
		mWalletInfo = getIntent().getParcelableExtra(KEY_WALLET);
		mId = getIntent().getIntExtra(KEQING_ID, -1);
		setContentView(R.layout.activity_wallet);
		initView();
	}
	
	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.user_enjoy);
		
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mGridView = (DataGridView) findViewById(R.id.user_grid);
		mGridView.setAdapter(new WalletGridAdapter(UserWalletActivity.this, mWalletInfo));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0–4 follow the same order as the adapter's labels. Any other position
				// does nothing.
				switch (position) {
				case 0:
					UIHelper.showUserXianJinActivity(UserWalletActivity.this, mId);
					break;
				case 1:
					UIHelper.showUserLeiJiZheActivity(UserWalletActivity.this, mId);
					break;
				case 2:
					UIHelper.showUserDaiJinQuanActivity(UserWalletActivity.this, mId);
					break;
				case 3:
					UIHelper.showUserHongBaoActivity(UserWalletActivity.this, mId);
					break;
				case 4:
					UIHelper.showUserMeiDouActivity(UserWalletActivity.this, mId);
					break;
				}
			}
		});
	}
	
	/**
	 * Each cell hides the image, shows a red value line from up_text and a caption from
	 * below_text. getView indexes both arrays by position, so user_wallet_default must have at
	 * least as many entries as user_wallet.
	 */
	private class WalletGridAdapter extends BaseAdapter {
		class HolderView {
			ImageView liv;
			TextView ltv;
			TextView tv;
		}
		
		private Context mContext;
		private String[] up_text;
		private String[] below_text;
		
		public WalletGridAdapter(Context context, WalletInfo walletInfo) {
			this.mContext = context;
			up_text = context.getResources().getStringArray(R.array.user_wallet_default);
			below_text = context.getResources().getStringArray(R.array.user_wallet);
			if (walletInfo != null) {
				// Cash, voucher and red-packet amounts are cast to int, which drops the fraction.
				// For example, 12.9 becomes "￥12".
				up_text[0] = "￥" + (int)walletInfo.getCash();//现金
				// The ratio is scaled to a percentage and rounded to one decimal when formatted,
				// so 0.125 gives 12.5 and then "12.5%".
				up_text[1] = decimalFormat.format(walletInfo.getLeiJiZhe() * 100) + "%";//累积折
				up_text[2] = "￥" + (int)walletInfo.getDaiJinQuan();//代金券
				up_text[3] = "￥" + (int)walletInfo.getHongBao();//红包
				up_text[4] = walletInfo.getMeiDou() + "";//美豆
			}
		}
		
		@Override
		public int getCount() {
			return below_text.length;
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
			HolderView holder = null;
			// New cells are inflated once and their views are cached in a HolderView tag. Recycled
			// cells reuse the tag, and every field is set again so no stale content is left.
			if (convertView == null) {
				holder = new HolderView();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item_wallet, parent, false);
				holder.liv = (ImageView) convertView.findViewById(R.id.liv_item);
				holder.ltv = (TextView) convertView.findViewById(R.id.ltv_item);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_item);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.liv.setVisibility(View.GONE);
			holder.ltv.setVisibility(View.VISIBLE);
			holder.ltv.setText(up_text[position]);
			holder.ltv.setTextColor(getResources().getColor(R.color.text_color_red));
			holder.tv.setText(below_text[position]);
			return convertView;
		}
	}

	/**
	 * onResume, onPause and onDestroy only delegate to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
