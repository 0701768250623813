/*
 * Shows a customer's vehicle and profile details, taken from a KeQingInfo parcelable passed under
 * KEY_USERINFO. onCreate reads the extra, inflates the layout, binds views in initView and fills
 * them in initData, which must run after the views are bound. The avatar is downloaded by a
 * DownloadUrlBitmap AsyncTask and set on the main thread when it finishes.
 */
package com.welratia.cardiydealer.activity;

import com.welratia.cardiydealer.common.http.CarRetrofitManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.model.KeQingInfo;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;

import java.io.InputStream;
import java.net.URL;

public class UserCarActivity extends SwipeBackActivity {

	public static final String KEY_USERINFO = "key_userinfo";

	private Button mBtnBack;
	private TextView textHeadTitle;
	/**
	 * Customer info from the intent; when it is null, initData leaves every view at its layout
	 * default.
	 */
	private KeQingInfo mWaiter;

	private TextView nameView,textCarName, textCarNumber, textRegDate,
					textCarStyle, textCarVIN, textCarEngine, typeView;

	private ImageView imgFace;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mWaiter = getIntent().getParcelableExtra(KEY_USERINFO);
		setContentView(R.layout.activity_user_car);
		initView();
		initData();
	}

	private void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText("车型信息");
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		nameView = (TextView) findViewById(R.id.tv_title);
		textCarName = (TextView) findViewById(R.id.owner_name_text);
		textCarNumber = (TextView) findViewById(R.id.owner_number_text);
		textCarStyle = (TextView) findViewById(R.id.owner_style_text);
		textCarVIN = (TextView) findViewById(R.id.car_vin_text);
		textCarEngine = (TextView) findViewById(R.id.car_engine_num_text);
		textRegDate = (TextView) findViewById(R.id.car_reg_date_text);
		typeView = (TextView) findViewById(R.id.tv_type);

		imgFace = (ImageView) findViewById(R.id.user_icon);
	}

	private void initData() {
		if(mWaiter != null) {
			// Each text field falls back to an empty string when its value is null.
			if(mWaiter.getRealname() != null) {
				textCarName.setText(mWaiter.getRealname());
			} else {
				textCarName.setText("");
			}
			if(mWaiter.getChepai() != null) {
				textCarNumber.setText(mWaiter.getChepai());
			} else {
				textCarNumber.setText("");
			}
			if(mWaiter.getChexing() != null) {
				textCarStyle.setText(mWaiter.getChexing());
			} else {
				textCarStyle.setText("");
			}
			if(mWaiter.getCheJia() != null) {
				textCarVIN.setText(mWaiter.getCheJia());
			} else {
				textCarVIN.setText("");
			}
			if(mWaiter.getFadongjihao() != null) {
				textCarEngine.setText(mWaiter.getFadongjihao());
			} else {
				textCarEngine.setText("");
			}
			if(mWaiter.getChepai() != null) {
				// Plate and car model are joined with no separator; the model part is dropped when
				// it is null.
				typeView.setText("车型 ：" + mWaiter.getChepai()
						+ (mWaiter.getChexing() != null ? mWaiter.getChexing() : ""));
			}
			if (mWaiter.getIcon() != null) {
				String icon = mWaiter.getIcon();
				if (icon != null && !icon.isEmpty()) {
					try {
						String url;
						// An absolute http or https icon is used as is; otherwise it is appended
						// to SRC_URL, so "img/a.png" becomes SRC_URL + "img/a.png".
						if(icon.startsWith("http://") || icon.startsWith("https://"))
							url = icon;
						else
							url = CarRetrofitManager.SRC_URL + icon;
						new DownloadUrlBitmap().execute(url);
					} catch (Exception e) {
					}
				}
			}
			if(mWaiter.getRealname()!= null){
				nameView.setText(mWaiter.getRealname());
				// With a name but no register date, the avatar is reset to the default image, the
				// date is blanked and the title shows the user_login string instead of the name.
				if(mWaiter.getRegisterDate()!= null){
					textRegDate.setText(mWaiter.getRegisterDate());
				} else {
					imgFace.setImageResource(R.drawable.default_image);
					textRegDate.setText("");
					nameView.setText(getString(R.string.user_login));
				}
			}
		}
	}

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

	private class DownloadUrlBitmap extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bm = null;
			// The stream is closed by try-with-resources. On any failure the method returns null,
			// and onPostExecute then sets a null bitmap on the avatar.
			try (InputStream is = new URL(params[0]).openStream()) {
				bm = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bm;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if(imgFace !=null){
				imgFace.setImageBitmap(result);
			}
		}
	}
}
