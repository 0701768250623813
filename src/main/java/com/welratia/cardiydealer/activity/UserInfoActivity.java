/*
 * Android screen that shows and edits the signed-in user's profile, starting from a UserInfo
 * passed in the launching intent under KEY_USERINFO and copied into the fields by initView. A new
 * face image goes camera or gallery, then crop, then uploadNewPhoto, then uploadSimpleFile, and
 * the upload observer writes the returned URL into the shared mUserInfo. getFaceTempFile must run
 * before the crop result arrives, because it sets mCropImageFile and facePath, which
 * uploadNewPhoto reads. Saving through modUserinfo sends the icon, name, mobile, description and
 * sex with the stored token, and on success returns the updated UserInfo to the caller and
 * finishes.
 */
package com.welratia.cardiydealer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.ResultReturn;
import com.welratia.cardiydealer.common.model.UserInfo;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.FileUtils;
import com.welratia.cardiydealer.common.utils.ImageUtils;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户信息界面，显示用户详细信息
 *
 */

public class UserInfoActivity extends Activity {

	public static final int USERINFO_REQUESTCODE = 1000;
	public static final int USERINFO_RETURNCODE = 1001;
	/**
	 * Extras key used both to read the incoming UserInfo and to return the edited one, in
	 * modUserinfo and in the request 10 result.
	 */
	public static final String KEY_USERINFO = "key-userinfo";
	private View parentView;

	private Button mBtnBack;
	private TextView textHeadTitle,textSave;

	private RelativeLayout mFace, mSex,relativeLayoutDesc;

	private ImageView imgFace;

	private PopupWindow pop;

	private TextView textSex,textZhiwei,textMobile;

	private EditText textNick,textDesc,textAccount;

	/**
	 * Camera output target, created in startActionCamera and read back when request 1 returns.
	 */
	private File mCameraImageFile;
	/**
	 * Crop output file, set by getFaceTempFile and read by uploadNewPhoto after request 0 returns.
	 */
	private File mCropImageFile;

	/**
	 * Single profile object shared by the click handlers, the upload observer and modUserinfo;
	 * edits build up here until Save sends them.
	 */
	private UserInfo mUserInfo;
	private FileUtils mFileUtils;
	/**
	 * Kept so the upload can be cancelled in onCompleted and onDestroy.
	 */
	private Subscription mSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the finishActivity call in onDestroy.
		AppManager.getAppManager().addActivity(this);

		setContentView(R.layout.activity_user_info);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		initView();
		Init();
	}

	private void initView() {
		parentView = findViewById(R.id.user_info);

		// May be null; the fields below are then left at their layout defaults.
		mUserInfo = getIntent().getParcelableExtra(UserInfoActivity.KEY_USERINFO);

		AppContext ac = (AppContext)getApplication();
		mFileUtils = new FileUtils(UserInfoActivity.this, ac.getSavePath());

		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		relativeLayoutDesc = (RelativeLayout) findViewById(R.id.jianli);
		relativeLayoutDesc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserInfoActivity.this, UserDescActivity.class);
				// The current text goes to the editor, and the edited text returns through request
				// code 11 in onActivityResult.
				intent.putExtra("user_desc_key", textDesc.getText().toString());
				startActivityForResult(intent, 11);
			}
		});
		textHeadTitle.setText(R.string.user_info);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UserInfoActivity.this.finish();
			}
		});

		textSave = (TextView) findViewById(R.id.head_add);
		textSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				modUserinfo();
			}
		});



		mFace = (RelativeLayout) findViewById(R.id.user_info_face);
		mFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIHelper.showUserFacePreview(UserInfoActivity.this,mUserInfo);
			}
		});
		imgFace = (ImageView) findViewById(R.id.user_info_userface);

		mSex = (RelativeLayout) findViewById(R.id.user_info_sex);
		mSex.setOnClickListener(sexClickListener);

		textSex = (TextView) findViewById(R.id.user_info_sex_text);
		textNick = (EditText) findViewById(R.id.user_info_nick_text);
		textDesc = (EditText) findViewById(R.id.user_info_desc_text);
		textAccount = (EditText) findViewById(R.id.user_info_account_text);
		textMobile = (TextView) findViewById(R.id.user_info_mobile_text);
		textZhiwei = (TextView) findViewById(R.id.user_info_zhiwei_text);
		if(mUserInfo != null){
			String icon = mUserInfo.getIcon();
			// An icon without an http or https scheme is treated as a server-relative path and
			// prefixed with CarRetrofitManager.SRC_URL, so "a/b.jpg" becomes SRC_URL plus
			// "a/b.jpg".
			if (!icon.isEmpty()) {
				try {
					String url = "";
					if (icon.startsWith("http://") || icon.startsWith("https://")) {
						url = icon;
					} else {
						url = CarRetrofitManager.SRC_URL + icon;
					}
					// Stores the raw icon value under "icon", not the built URL.
					FacilitySharedPreferences.getInstance().putString("icon", icon);
					// Downloads off the main thread; DownloadUrlBitmap.onPostExecute puts the
					// result into imgFace.
					new DownloadUrlBitmap().execute(url);
				}catch (Exception e){

				}
			}
			if(mUserInfo.getRealname() != null && !mUserInfo.getRealname().isEmpty()){
				textNick.setText(mUserInfo.getRealname());
			}
			if(mUserInfo.getMobile() != null && !mUserInfo.getMobile().isEmpty()){
				textMobile.setText(mUserInfo.getMobile());
			}
			if(mUserInfo.getAccount() != null && !mUserInfo.getAccount().isEmpty()){
				textAccount.setText(mUserInfo.getAccount());
			}
			// An empty or null title shows "未指定" instead.
			if(mUserInfo.getTitle() != null && mUserInfo.getTitle().length() > 0){
				textZhiwei.setText(mUserInfo.getTitle());
			}else{
				textZhiwei.setText("未指定");
			}
			
			// Sex code 1 shows male, 0 female, and any other value "保密"; the 0 and 1 codes match
			// the item order in sexClickListener.
			if(mUserInfo.getSex() == 1){
				textSex.setText("男");
			}else if(mUserInfo.getSex() == 0){
				textSex.setText("女");
			}else{
				textSex.setText("保密");
			}
			if(mUserInfo.getDesc() != null && !mUserInfo.getDesc().isEmpty()){
				textDesc.setText(mUserInfo.getDesc());
			}
		}
	}

	public void Init() {
		// Bottom sheet offering camera, gallery and cancel; every button, and a tap on its root
		// layout, dismisses it.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Giving the popup a background, together with the focusable and outside-touchable flags,
		// lets a touch outside the window dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		TextView bt1 = (TextView) view
				.findViewById(R.id.item_popupwindows_camera);
		TextView bt2 = (TextView) view
				.findViewById(R.id.item_popupwindows_Photo);
		TextView bt3 = (TextView) view
				.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActionCamera();
				pop.dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startImagePick();
				pop.dismiss();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

	}

	/**
	 * 手机图库图片
	 */
	private void startImagePick() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked image comes back to onActivityResult as request code 2.
		startActivityForResult(intent, 2);
	}

	/**
	 * 手机拍照
	 */
	private void startActionCamera() {
		try {
			// The image directory is created if missing, so the camera has a place to write its
			// file.
			File PHOTO_DIR = new File(mFileUtils.getStorageImageDirectory());
			if(!PHOTO_DIR.exists()){
				PHOTO_DIR.mkdirs();
			}
			mCameraImageFile = new File(PHOTO_DIR, ImageUtils.getPhotoFileName());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to mCameraImageFile instead of returning it in the
			// result intent; request code 1 then reads that file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCameraImageFile));
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException anfe) {
			// Only a missing camera app is caught here.
			Toast.makeText(UserInfoActivity.this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 生成裁剪输出文件
	 */
	private Uri getFaceTempFile(Uri uri) {
		File PHOTO_DIR = new File(mFileUtils.getStorageImageDirectory());
		if(!PHOTO_DIR.exists()){
			PHOTO_DIR.mkdirs();
		}
		// The timestamp has 14 digits, down to the second, and is shared by the crop file and the
		// face file, so one crop yields crop_<stamp>.<ext> and face_<stamp>.<ext> in the same
		// directory.
		String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		// Non-standard Uris are resolved first; if that gives no path, the Uri is treated as
		// standard and resolved through mFileUtils.
		String thePath = FileUtils.getAbsolutePathFromNoStandardUri(uri);

		// 如果是标准Uri
		if (StringUtils.isEmpty(thePath)) {
			thePath = mFileUtils.getFilePathFromUri(uri);
		}
		String ext = FileUtils.getFileFormat(thePath);
		// If no extension can be found, "jpg" is used.
		ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
		String cropFileName ="crop_" +  timeStamp + "." + ext;
		mCropImageFile = new File(PHOTO_DIR, cropFileName);

		// facePath names a separate file to which uploadNewPhoto saves the decoded thumbnail; this
		// file, not the crop output, is what gets uploaded.
		facePath = PHOTO_DIR + "/face_" + timeStamp + "." + ext;
		Uri cropUri = Uri.fromFile(mCropImageFile);
		return cropUri;
	}

	/**
	 * 裁剪图片方法
	 */
	private void startActionCrop(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		// getFaceTempFile runs here, so mCropImageFile and facePath are set before the crop result
		// returns.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getFaceTempFile(data));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 裁剪框比例
		intent.putExtra("aspectY", 1);
		// Asks for a square 200 by 200 output, the same size uploadNewPhoto later decodes at.
		intent.putExtra("outputX", 200); // 输出图片大小
		intent.putExtra("outputY", 200);
		intent.putExtra("scale", true);// 去黑边
		intent.putExtra("scaleUpIfNeeded", true);// 去黑边
		startActivityForResult(intent, 0);
	}

	private String facePath;
	private Bitmap faceBitmap;

	// 活动监听函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									final Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1: {
					if (mCameraImageFile != null) {
							// The camera file is turned into a content Uri before it is passed to
							// the crop activity.
							Uri uri = mFileUtils.getImageContentUri(mCameraImageFile);
							startActionCrop(uri);// 裁剪图片
					}
					break;
				}
				case 2: {
					// Gallery results carry the picked image Uri in the intent data.
					startActionCrop(data.getData());// 裁剪图片
					break;
				}
				case 0: {
					// Request 0 is the crop result; the cropped file is on disk at mCropImageFile.
					uploadNewPhoto();
					break;
				}
				case 10:
					UserInfo userInfo = (UserInfo) data.getExtras().getParcelable(UserInfoActivity.KEY_USERINFO);
					String icon = userInfo.getIcon();
					// Request 10 returns a UserInfo whose icon replaces the current one, and it is
					// reloaded the same way as in initView.
					mUserInfo.setIcon(icon);
					if (!icon.isEmpty()) {
						try {
							String url="";
							if (icon.startsWith("http://") || icon.startsWith("https://")) {
								url = icon;
							} else {
								url = CarRetrofitManager.SRC_URL + icon;
							}
							FacilitySharedPreferences.getInstance().putString("icon", icon);
							new DownloadUrlBitmap().execute(url);
						}catch ( Exception e){

						}
					}
					break;
				case 11:
					// Request 11 comes from the description editor started by relativeLayoutDesc.
					if (data != null && data.getExtras() != null) {
						String textDescInfo = (String) data.getExtras().getString("user_desc_key");
						textDesc.setText(textDescInfo);
					}
					break;
			}
		}
	}

	private void uploadNewPhoto() {
		if(mCropImageFile.exists()){
			// The crop file is decoded with a 200 by 200 request into faceBitmap.
			faceBitmap = ImageUtils.loadImgThumbnail(mCropImageFile.getAbsolutePath(), 200, 200);
		}
		// The file is saved, shown and uploaded only when a bitmap is available.
		if (faceBitmap != null) {
			try{
				FileUtils.saveImage(facePath,faceBitmap, 1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (imgFace != null)
				imgFace.setImageBitmap(faceBitmap);// 显示图片
			// Runs after saveImage, so facePath points to the file just written.
			uploadSimpleFile();
		}
	}

	private void uploadSimpleFile() {
		if (facePath != null) {
			File file = new File(facePath);
			String fileName = Utils.getFileName(facePath);
			// The text after the last dot gives the MIME type, so "face_x.png" uses "png"; with no
			// dot, lastIndexOf returns -1 and the whole name is used. A null type falls back to
			// "unknow".
			String type = Utils.getMimeType(fileName.substring(fileName.lastIndexOf(".") + 1));
			if (type == null) {
				type = "unknow";
			}
			RequestBody photoRequestBody = RequestBody.create(MediaType.parse(type), file);
			// The server receives the image in multipart field "pic".
			MultipartBody.Part photo = MultipartBody.Part.createFormData("pic", fileName, photoRequestBody);
			CarRetrofitManager mRetrofit = CarRetrofitManager.builder();
			// A null manager is treated as no network connection.
			if(mRetrofit == null){
				Toast.makeText(UserInfoActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
			}else {
				// The upload runs on the io scheduler and its callbacks run on the main thread, so
				// the observer can show toasts.
				mSubscription = mRetrofit.uploadSimpleFile(photo)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(observer);
			}
		}
	}

	/**
	 * Reports upload results for uploadSimpleFile; only onNext changes state.
	 */
	Observer<ResultReturn> observer = new Observer<ResultReturn>() {
		@Override
		public void onCompleted() {
			if (mSubscription != null && !mSubscription.isUnsubscribed()) {
				mSubscription.unsubscribe();
			}
		}

		@Override
		public void onError(Throwable throwable) {
			Toast.makeText(UserInfoActivity.this, getString(R.string.add_img_err), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onNext(ResultReturn resultReturn) {
			// The icon is replaced only when the server returns a URL; modUserinfo sends whatever
			// icon mUserInfo holds at that moment, so a save made before the upload ends sends the
			// old icon.
			if(resultReturn.getUrl() != null) {
				mUserInfo.setIcon(resultReturn.getUrl());
			}
		}
	};

	private View.OnClickListener sexClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setTitle(UserInfoActivity.this.getString(R.string.user_sex_tip));
			final String sex[] = new String[] { "女","男" };
			// The list index doubles as the sex code (0 female, 1 male), so the current code
			// preselects an item and the chosen index is stored directly.
			builder.setSingleChoiceItems(sex, mUserInfo.getSex(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String text = sex[which];
					textSex.setText(text);
					mUserInfo.setSex(which);
					dialog.dismiss();
				}
			});
			builder.show();
		}
	};


	private void modUserinfo(){
		String token = FacilitySharedPreferences.getInstance().getString("token", "");
		CarRetrofitManager mRetrofit = CarRetrofitManager.builder();
		if (mRetrofit == null) {
			Toast.makeText(UserInfoActivity.this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		} else {
			// Name and description are copied into mUserInfo before the mobile check, so they stay
			// changed locally even if the number is rejected.
			mUserInfo.setRealname(textNick.getText().toString());
			mUserInfo.setDesc(textDesc.getText().toString());
			String mobile = textMobile.getText().toString().trim();
			// Taken together, the condition goes ahead only when the mobile is non-empty and
			// Utils.isMobileNO accepts it; otherwise only the error_phone toast appears.
			if (!mobile.isEmpty() && (mobile.isEmpty() || Utils.isMobileNO(mobile))) {
				mUserInfo.setMobile(mobile);
				Call<ResponseBody> responseBodyCall = mRetrofit.setUserInfo(mUserInfo.getIcon(),mUserInfo.getRealname(),
						mUserInfo.getMobile(),mUserInfo.getDesc(), mUserInfo.getSex(), token);
				responseBodyCall.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
						try {
							if (response.body() != null) {
								String body = response.body().string();
								JSONObject jsonObject = JSON.parseObject(body);
								String error = jsonObject.getString("error");
								// Success means the JSON "error" field equals the string "0". The
								// caller then gets USERINFO_RETURNCODE with the updated UserInfo;
								// any other value leaves the screen open without a message.
								if (error != null && error.equals("0")) {
									Intent intent = new Intent();
									intent.putExtra(KEY_USERINFO,
											mUserInfo);
									setResult(USERINFO_RETURNCODE, intent);
									UserInfoActivity.this.finish();
								}
							} else {
								Toast.makeText(UserInfoActivity.this, "error", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						Toast.makeText(UserInfoActivity.this, "onFailure:" + t.toString(), Toast.LENGTH_SHORT).show();
						// The screen closes on a transport failure as well, after showing the
						// throwable's text.
						UserInfoActivity.this.finish();
					}
				});
			} else {
				Toast.makeText(UserInfoActivity.this, getString(R.string.error_phone), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops an upload still running so the observer no longer touches this activity.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}
		AppManager.getAppManager().finishActivity(this);
	}

	private class DownloadUrlBitmap extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			// The stream is closed by try-with-resources. A bad URL or undecodable data yields
			// null, which onPostExecute still passes to imgFace, clearing it.
			try (InputStream in = new URL(params[0]).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (imgFace != null)
				imgFace.setImageBitmap(result);
		}
	}
}
