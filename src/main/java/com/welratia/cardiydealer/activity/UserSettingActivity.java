/*
 * Shows the user settings screen and runs its actions: two preference toggles, a cache size
 * readout with a clear action, an about page, logout, and a password change that goes through two
 * dialogs before a network call. onCreate registers the activity with AppManager and builds every
 * view in initView. A background thread reads upgrade info and posts a message to the handler,
 * which fills the version row on the main thread. Logout and a successful password change follow
 * the same path: clear stored user info, exit through AppManager, then open the login screen on
 * the UI thread.
 */
package com.welratia.cardiydealer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.common.AppManager;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.Toutiao;
import com.welratia.cardiydealer.common.ui.UIHelper;
import com.welratia.cardiydealer.common.utils.FacilitySharedPreferences;
import com.welratia.cardiydealer.common.utils.FileUtils;
import com.welratia.cardiydealer.common.utils.LogUtils;
import com.welratia.cardiydealer.common.utils.StringUtils;
import com.welratia.cardiydealer.common.utils.Utils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingActivity extends Activity {
	private AppContext ac = null;
	private TextView textHeadTitle;
	private Button mBtnBack;
	private RelativeLayout mCache;
	private RelativeLayout mAbout;
	private RelativeLayout mModPass;
	private Button mQuit;
	private ImageView mNotiction;
	private ImageView mUpdate;
	private boolean notiction;
	private boolean update;
	private TextView mCacheSize;
	private TextView tvAppVersion;
	public static final int SHOW_VERSION = 1;
	private static final int SHOW_NEW_VERSION = 2;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHOW_VERSION:
				tvAppVersion.setText(getVersionName(UserSettingActivity.this));
				break;
			// msg.obj carries the upgrade's version name. The row then reads as a new-version
			// notice, and tapping it asks the upgrade library to run its upgrade check.
			case SHOW_NEW_VERSION:
				String newVersionName = (String) msg.obj;
				tvAppVersion.setText(String.format("发现新版本:%s", newVersionName));
				tvAppVersion.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Beta.checkUpgrade();
					}
				});
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.setting);
		initView();
		// ac is assigned after initView runs, so nothing in initView can read it.
		ac = (AppContext) getApplication();
	}

	void initView() {
		mBtnBack = (Button) findViewById(R.id.btnBack);
		textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
		textHeadTitle.setText(R.string.user_setting);
		tvAppVersion = (TextView) findViewById(R.id.setting_app_version_text);
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mNotiction = (ImageView) findViewById(R.id.setting_notiction_select);
		// The notification toggle defaults to on when no value has been stored. The update toggle
		// below defaults to off.
		notiction = FacilitySharedPreferences.getInstance().getBoolean(
				"setting_notiction", true);
		if (notiction) {
			mNotiction.setImageResource(R.drawable.btn_kongjian_s);
		} else {
			mNotiction.setImageResource(R.drawable.btn_kongjian_n);
		}
		mNotiction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (notiction) {
					mNotiction.setImageResource(R.drawable.btn_kongjian_n);
					FacilitySharedPreferences.getInstance().putBoolean(
							"setting_notiction", false);
				} else {
					mNotiction.setImageResource(R.drawable.btn_kongjian_s);
					FacilitySharedPreferences.getInstance().putBoolean(
							"setting_notiction", true);
				}
				// The in-memory flag flips only after the icon and stored value are changed, so
				// each branch above reads the value from before the tap.
				notiction = notiction ? false : true;
			}
		});

		mUpdate = (ImageView) findViewById(R.id.setting_update_select);
		update = FacilitySharedPreferences.getInstance().getBoolean(
				"setting_update", false);
		if (update) {
			mUpdate.setImageResource(R.drawable.btn_kongjian_s);
		} else {
			mUpdate.setImageResource(R.drawable.btn_kongjian_n);
		}
		mUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (update) {
					mUpdate.setImageResource(R.drawable.btn_kongjian_n);
					FacilitySharedPreferences.getInstance().putBoolean(
							"setting_update", false);
				} else {
					mUpdate.setImageResource(R.drawable.btn_kongjian_s);
					FacilitySharedPreferences.getInstance().putBoolean(
							"setting_update", true);
				}
				update = update ? false : true;
			}
		});

		// The size sums the files, cache and (from API 8) external cache directories. If the total
		// is 0, the text stays "0KB" instead of going through formatFileSize.
		long fileS = 0;
		String cacheSize = "0KB";
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();

		fileS += FileUtils.getDirSize(filesDir);
		fileS += FileUtils.getDirSize(cacheDir);
		// 外部缓存目录从 API 8 起才可用
		if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
			File externalCacheDir = getExternalCacheDir();
			fileS += FileUtils.getDirSize(externalCacheDir);
		}
		if (fileS > 0) {
			cacheSize = FileUtils.formatFileSize(fileS);
		}
		mCache = (RelativeLayout) findViewById(R.id.setting_cache_select);
		mCacheSize = (TextView) findViewById(R.id.setting_cache_text);
		mCacheSize.setText(cacheSize);
		mCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.clearAppCache(UserSettingActivity.this);
				// The label is reset to "0KB" directly after clearAppCache, without measuring the
				// directories again.
				mCacheSize.setText("0KB");
			}
		});

		mAbout = (RelativeLayout) findViewById(R.id.setting_about_select);
		mAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toutiao news = new Toutiao();
				news.setAddress(CarRetrofitManager.SRC_URL + "/Car_files/my/about");
				news.setTitle("关于我们");
				UIHelper.showHeadLineDetailActivity(UserSettingActivity.this,
						news, false);
			}
		});
		
		mModPass = (RelativeLayout) findViewById(R.id.setting_mod_password_select);
		mModPass.setOnClickListener(modPassClickListener);
		
		mQuit = (Button) findViewById(R.id.setting_quit_select);
		mQuit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Work runs off the main thread in order: user info is cleared first, then the app
				// exits, then showLoginAfterExit posts the login screen back to the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						FacilitySharedPreferences.getInstance().clearUserInfo();
						AppManager.getAppManager().AppExit(
								UserSettingActivity.this);
						showLoginAfterExit();
					}
				}).start();
			}
		});

		// The lookup runs on a worker thread. A null UpgradeInfo means no upgrade, and the
		// installed version name is shown. Otherwise the upgrade's versionName is sent as
		// SHOW_NEW_VERSION.
		new Thread(new Runnable() {
			@Override
			public void run() {
				UpgradeInfo info = Beta.getUpgradeInfo();
				if (info == null) {
					LogUtils.LOGD("无升级");
					handler.sendEmptyMessage(SHOW_VERSION);
				} else {
					String appName = info.versionName;
					Message message = new Message();
					message.obj = appName;
					message.what = SHOW_NEW_VERSION;
					handler.sendMessage(message);
				}
			}
		}).start();
	}

	/**
	 * One listener object serves every opening of the password dialog. The EditText and ImageView
	 * fields are rebound to the freshly inflated views on each click, and the three hidden flags
	 * are reset to match them.
	 */
	private View.OnClickListener modPassClickListener = new View.OnClickListener() {
		private boolean isPassHidden = true;
		private boolean isNewPassHidden = true;
		private boolean isNewPassAgainHidden = true;
		private EditText passwordEdit;
		private EditText newPasswordEdit;
		private EditText newPasswordAgainEdit;
		private ImageView passwordImg;
		private ImageView newPasswordImg;
		private ImageView newPasswordAgainImg;
		@Override
		public void onClick(View v) {
			// All three flags are reset because each click inflates new fields, and those fields
			// start masked.
			isPassHidden = true;
			isNewPassHidden = true;
			isNewPassAgainHidden = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(UserSettingActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			builder.setTitle(getString(R.string.user_account_tip));
			// Get the layout inflater
			LayoutInflater inflater = LayoutInflater.from(UserSettingActivity.this);
			View view = inflater.inflate(R.layout.dialog_mod_pass, null);
			builder.setView(view);
			
			passwordEdit = (EditText) view.findViewById(R.id.edt_password);
			passwordImg = (ImageView) view.findViewById(R.id.password_img);
			passwordImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When hidden, the field switches to HideReturnsTransformationMethod so the
					// plain text shows. Otherwise it switches back to
					// PasswordTransformationMethod. The cursor is then moved to the end so it
					// stays after the last character. The next two listeners do the same for their
					// own fields and flags.
					if (isPassHidden) {
						passwordEdit
								.setTransformationMethod(HideReturnsTransformationMethod
										.getInstance());
					} else {
						passwordEdit
								.setTransformationMethod(PasswordTransformationMethod
										.getInstance());
					}
					isPassHidden = !isPassHidden;
					passwordEdit.postInvalidate();
					CharSequence text = passwordEdit.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						Selection.setSelection(spanText, text.length());
					}
				}
			});
			newPasswordEdit = (EditText) view.findViewById(R.id.edt_new_password);
			newPasswordImg = (ImageView) view.findViewById(R.id.password_new_img);
			newPasswordImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isNewPassHidden) {
						newPasswordEdit
								.setTransformationMethod(HideReturnsTransformationMethod
										.getInstance());
					} else {
						newPasswordEdit
								.setTransformationMethod(PasswordTransformationMethod
										.getInstance());
					}
					isNewPassHidden = !isNewPassHidden;
					newPasswordEdit.postInvalidate();
					CharSequence text = newPasswordEdit.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						Selection.setSelection(spanText, text.length());
					}
				}
			});
			
			newPasswordAgainEdit = (EditText) view.findViewById(R.id.edt_reg_password_again);
			newPasswordAgainImg = (ImageView) view.findViewById(R.id.password_img_again);
			newPasswordAgainImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isNewPassAgainHidden) {
						newPasswordAgainEdit
								.setTransformationMethod(HideReturnsTransformationMethod
										.getInstance());
					} else {
						newPasswordAgainEdit
								.setTransformationMethod(PasswordTransformationMethod
										.getInstance());
					}
					isNewPassAgainHidden = !isNewPassAgainHidden;
					newPasswordAgainEdit.postInvalidate();
					CharSequence text = newPasswordAgainEdit.getText();
					if (text instanceof Spannable) {
						Spannable spanText = (Spannable) text;
						Selection.setSelection(spanText, text.length());
					}
				}
			});
			
			// Add action buttons
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// The token defaults to "" when none is stored. It is read here and
							// passed through askDailog to the request.
							String token = FacilitySharedPreferences.getInstance().getString("token", "");
							final String oldPassword = passwordEdit.getText().toString();
							String newPassword = newPasswordEdit.getText().toString();
							String newPasswordAgain = newPasswordAgainEdit.getText().toString();
							// Checks run in order, and only the first failure is reported. For
							// example, old "abc123" with new "ABC123" is rejected as identical
							// because the compare ignores case, even if the confirmation also
							// differs. Only input that passes every check reaches the confirmation
							// dialog.
							if (oldPassword.isEmpty()) {
								Utils.showDailog(UserSettingActivity.this, "原密码为空");
							} else if (newPassword.isEmpty()) {
								Utils.showDailog(UserSettingActivity.this, "新密码为空");
							} else if (newPasswordAgain.isEmpty()) {
								Utils.showDailog(UserSettingActivity.this, "第二次新密码为空");
							} else if (newPassword.equalsIgnoreCase(oldPassword)) {
								Utils.showDailog(UserSettingActivity.this, "原密码和新密码一致");
							} else if (!newPassword.equals(newPasswordAgain)) {
								Utils.showDailog(UserSettingActivity.this, "新密码两次输入不同");
							} else if (!StringUtils.isPassword(newPassword)) {
								Utils.showDailog(UserSettingActivity.this, "请输入6～16为字母或数字的组合");
							} else {
								dialog.dismiss();
								// The new password is not sent directly; askDailog first shows a
								// confirmation, and only its OK button calls ModUserPass.
								askDailog(oldPassword, newPassword, token);
							}
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			builder.show();
		}
	};
	
	/**
	 * Sends the change request through CarRetrofitManager. A null builder result is treated as no
	 * network, and only a toast is shown. The Retrofit callback parses the body as JSON and
	 * branches on its "error" string.
	 */
	private void ModUserPass(String oldpass, String pass, String token) {
		CarRetrofitManager retrofitManager = CarRetrofitManager.builder();
		if (retrofitManager == null) {
			Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
		} else {
			Call<ResponseBody> call = retrofitManager.setUserPwd(oldpass, pass, token);
			call.enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					try {
						if (response.body() != null) {
							String json = response.body().string();
							JSONObject respJsonObject = JSON.parseObject(json);
							// A body that parses to null, or that has no "error" key, leaves error
							// null and ends without any message.
							String error = respJsonObject == null ? null : respJsonObject.getString("error");
							if (error != null) {
								// "0" clears the session and restarts at login, the same way the
								// quit button does. "1" reports a wrong old password. Any other
								// value is ignored.
								if (error.equals("0")) {//密码修改成功，退出登录重新登录
									new Thread(new Runnable() {
										@Override
										public void run() {
											FacilitySharedPreferences.getInstance().clearUserInfo();
											AppManager.getAppManager().AppExit(
													UserSettingActivity.this);
											showLoginAfterExit();
										}
									}).start();
								} else if (error.equals("1")) {//原密码错误
									Utils.showDailog(UserSettingActivity.this, "原密码不正确，请重新输入");
								}
							}
						} else {
							// A null body happens when the response was not successful, so the
							// user only sees a generic toast.
							Toast.makeText(UserSettingActivity.this, "error", Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					// Transport failures show the throwable's text in a toast.
					Toast.makeText(UserSettingActivity.this, "onFailure:" + t.toString(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/** After the exit (posted to the main thread before this), the program's login screen opens. */
	private void showLoginAfterExit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(UserSettingActivity.this,
						com.welratia.cardiydealer.ui.main.LoginActivity.class));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate so AppManager stops tracking this activity.
		AppManager.getAppManager().finishActivity(this);
	}
	
	/**
	 * Builds the final confirmation, which says the app will log out after the change. The three
	 * values are final so the OK listener can capture them. Cancel drops the change without any
	 * request.
	 */
	private void askDailog(final String oldPassword, final String newPassword, final String token) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		// Get the layout inflater
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_text, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText("密码修改确认后会自动退出，重新以新密码登录");
		builder.setView(view);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					ModUserPass(oldPassword, newPassword, token);
					dialog.dismiss();
				}
			});
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();
		// 对话框窗口不显示标题栏
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}

	/**
	 * Reads versionName of this app's own package. If the lookup throws NameNotFoundException, the
	 * result is "".
	 */
	public String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		String versionName = "";
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					packageName, 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}
