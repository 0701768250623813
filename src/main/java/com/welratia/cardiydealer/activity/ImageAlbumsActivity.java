/*
 * Loads the shop's image urls, shows them in a grid, and opens ImageGalleryActivity at the tapped
 * position with the full url list. initData starts the request before initView looks up the grid.
 * This works because the result is delivered through the main thread's queue, which cannot run the
 * callback until onCreate has returned. The subscription is kept so that onDestroy can drop a
 * request that is still running.
 */
package com.welratia.cardiydealer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.NetImage;
import com.welratia.cardiydealer.common.model.NetImageList;
import com.welratia.cardiydealer.common.ui.albums.ImageAdapter;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageAlbumsActivity extends SwipeBackActivity {

	private TextView headTitle;
	private Button headBackBtn;
	private GridView gridView;
	private ImageAdapter imageAdapter;

	/**
	 * Full image urls, null until a load succeeds. The grid has no adapter until then, so no click
	 * can hand a null list to the gallery.
	 */
	private ArrayList<String> mList;

	private Subscription subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_albums);
		initData();
		initView();
	}

	private void initView() {
		headTitle = (TextView) findViewById(R.id.textHeadTitle);
		headTitle.setText(R.string.picture);

		headBackBtn = (Button) findViewById(R.id.btnBack);
		headBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageAlbumsActivity.this, ImageGalleryActivity.class);
				// The gallery gets every url plus the tapped index, so it can open at that image
				// and page through the rest.
				intent.putStringArrayListExtra("images", mList);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

	}

	private void initData() {

		int shop_id = FacilitySharedPreferences.getInstance().getInt("shop_id", -1);

		final CarRetrofitManager cm = CarRetrofitManager.builder();
		if (cm == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		} else {

			subscription = cm.getNetImageList(shop_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
					new Action1<NetImageList>() {

						@Override
						public void call(NetImageList imageList) {
							// A null body or list leaves the grid without an adapter, and no error
							// is shown.
							if (imageList == null || imageList.getNetImageList() == null) {
								return;
							}
							mList = new ArrayList<>();
							for (NetImage image : imageList.getNetImageList()) {
								// Each url from the server is treated as relative and prefixed
								// with SRC_URL.
								mList.add(CarRetrofitManager.SRC_URL + image.getUrl());
							}
							imageAdapter = new ImageAdapter(ImageAlbumsActivity.this, mList);
							gridView.setAdapter(imageAdapter);
						}
					}, new Action1<Throwable>() {
						// Failures are logged and reported; the grid stays empty.
						@Override
						public void call(Throwable throwable) {
							Log.e("ImageAlbumsActivity", "Failed to load images", throwable);
							Toast.makeText(ImageAlbumsActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		// Unsubscribing stops a late result from setting an adapter on the views of a destroyed
		// activity.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		super.onDestroy();
	}

}
