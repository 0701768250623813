/*
 * Lets the user view and replace their avatar, then save it to their profile. On open, the current
 * icon is downloaded into the image view; the icon is used as is if it is an absolute http(s) URL,
 * otherwise it is taken as relative to the server base. Tapping the avatar opens a bottom popup to
 * take a photo (request 1) or pick one from the gallery (request 2). Either result is sent to a
 * square 200×200 crop (request 0), and the crop output is saved, shown and uploaded. The URL the
 * server returns replaces the icon in mUserInfo, and the back button then posts the whole profile.
 * getFaceTempFile must run before the crop result arrives, since it sets mCropImageFile and
 * facePath.
 */
package com.welratia.cardiydealer.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.common.common.AppContext;
import com.welratia.cardiydealer.common.http.CarRetrofitManager;
import com.welratia.cardiydealer.common.model.ResultReturn;
import com.welratia.cardiydealer.common.model.UserInfo;
import com.welratia.cardiydealer.common.ui.swipebacklayout.SwipeBackActivity;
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

public class UserFacePreview extends SwipeBackActivity {
    /**
     * Intent extra key used both to receive the UserInfo when the screen opens and to hand the
     * updated UserInfo back in the result.
     */
    public static final String KEY_USERINFO = "key-userinfo";
    private Button mBtnBack;
    private UserInfo mUserInfo;
    private TextView textHeadTitle;

    private LinearLayout info;
    private ImageView tx;

    /**
     * Thumbnail decoded from the crop output in uploadNewPhoto; it is the bitmap that gets saved
     * to facePath and shown.
     */
    private Bitmap faceBitmap;
    private ImageView imgFace;
    private ImageView imgIcon;
    /**
     * Destination of the saved face image, set in getFaceTempFile and read by uploadNewPhoto and
     * uploadSimpleFile; it stays null until a crop has been started.
     */
    private String facePath;

    private FileUtils mFileUtils;
    private PopupWindow pop;
    /**
     * Set by startActionCamera before the camera is launched, and read back when request 1
     * returns.
     */
    private File mCameraImageFile;
    /**
     * Set by getFaceTempFile as the crop activity's output file; uploadNewPhoto reads it when
     * request 0 returns.
     */
    private File mCropImageFile;

    /**
     * Upload subscription, released by the observer once the upload completes.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_face);

        initView();
        Init();
        // Without a UserInfo extra, no download is started and the avatar view keeps its layout
        // default.
        mUserInfo = getIntent().getParcelableExtra(KEY_USERINFO);
        if (mUserInfo != null) {
            String icon = mUserInfo.getIcon();
            if (!icon.isEmpty()) {
                try {
                    String url;
                    // Loading people's picture
                    if (icon.startsWith("http://") || icon.startsWith("https://")) {
                        url = icon;
                    } else {
                        // A relative icon such as "upload/a.jpg" becomes SRC_URL + "upload/a.jpg".
                        url = CarRetrofitManager.SRC_URL + icon;
                    }
                    // The download and decode run off the main thread; the bitmap is set on the
                    // view in onPostExecute.
                    new DownloadUrlBitmap().execute(url);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Builds the bottom popup. Tapping its parent area or the cancel item only closes it, while
     * the camera and gallery items start their request and then close it.
     */
    private void Init() {
        AppContext ac = (AppContext) getApplication();
        mFileUtils = new FileUtils(this, ac.getSavePath());
        pop = new PopupWindow(UserFacePreview.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
                null);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with the focusable and outside-touchable
        // flags, touches outside the popup and the back key dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView btnCamera = (TextView) view
                .findViewById(R.id.item_popupwindows_camera);
        TextView btnPhoto = (TextView) view
                .findViewById(R.id.item_popupwindows_Photo);
        TextView btnCancel = (TextView) view
                .findViewById(R.id.item_popupwindows_cancel);

        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btnCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                startActionCamera();
                pop.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                startImagePick();
                pop.dismiss();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    /**
     * Creates a named file in the image directory and asks the camera app to write the full photo
     * there through a file Uri; the result comes back with request code 1.
     */
    private void startActionCamera() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= 18) {
                builder.detectFileUriExposure();
            }
            AppContext ac = (AppContext) getApplication();
            mFileUtils = new FileUtils(this, ac.getSavePath());
            File PHOTO_DIR = new File(mFileUtils.getStorageImageDirectory());
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }
            mCameraImageFile = new File(PHOTO_DIR, ImageUtils.getPhotoFileName());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(mCameraImageFile));
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未找到相机应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The back button does not simply close the screen: it goes through modUserinfo, which saves
     * the profile first. Tapping the avatar opens the popup at the bottom of the info layout.
     */
    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btnBack);
        tx = (ImageView)findViewById(R.id.tx);
        textHeadTitle = (TextView) findViewById(R.id.textHeadTitle);
        info = (LinearLayout) findViewById(R.id.info);
        textHeadTitle.setText("我的头像");
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modUserinfo();
            }
        });
        imgFace = (ImageView) findViewById(R.id.user_face_icon);
        tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAtLocation(info, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Fetches and decodes the icon on a worker thread. Any failure is logged and yields null, and
     * passing null to setImageBitmap clears the view.
     */
    private class DownloadUrlBitmap extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap img = null;
            try (InputStream is = new URL(params[0]).openStream()) {
                img = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return img;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (imgFace != null) {
                imgFace.setImageBitmap(result);
            }
        }
    }

    private void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 0 means the crop finished; its output is at mCropImageFile.
                case 0: {
                    uploadNewPhoto();
                    break;
                }
                case 1: {
                    // The camera file is converted to a content Uri before cropping; nothing
                    // happens if this instance never prepared a camera file.
                    if (mCameraImageFile != null) {
                        startActionCrop(mFileUtils
                                .getImageContentUri(mCameraImageFile));
                    }
                    break;
                }
                case 2: {
                    // The gallery result carries the picked image's Uri in its data.
                    startActionCrop(data.getData());
                    break;
                }
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 200×200 and written to the file from
     * getFaceTempFile; it returns with request code 0.
     */
    private void startActionCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // Calling getFaceTempFile here also sets mCropImageFile and facePath for the later upload.
        intent.putExtra("output", getFaceTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    /**
     * Loads the crop output as a thumbnail of at most 200×200, writes it to facePath, shows it and
     * uploads it. Nothing is saved or uploaded while faceBitmap is null.
     */
    private void uploadNewPhoto() {
        if (mCropImageFile.exists()) {
            faceBitmap = ImageUtils.loadImgThumbnail(mCropImageFile.getAbsolutePath(), 200, 200);
        }
        if (faceBitmap != null) {
            try {
                // A failed save is only logged, and the upload is still attempted from facePath.
                FileUtils.saveImage(facePath, faceBitmap, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imgFace != null) {
                imgFace.setImageBitmap(faceBitmap);
            }
            uploadSimpleFile();
        }
    }

    /***
     * 创建裁剪图片的临时文件
     */
    private Uri getFaceTempFile(Uri uri) {
        File PHOTO_DIR = new File(mFileUtils.getStorageImageDirectory());
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }

        // One timestamp names both files, so crop_<stamp>.png and face_<stamp>.png pair up.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // Resolves the source path only to reuse its extension: a source named "x.png" gives png
        // files, and a source with no extension gives jpg.
        String thePath = FileUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(thePath)) {
            thePath = mFileUtils.getFilePathFromUri(uri);
        }
        String ext = FileUtils.getFileFormat(thePath);
        if (StringUtils.isEmpty(ext))
            ext = "jpg"; // 无扩展名时默认为jpg格式

        // 照片命名
        String cropFileName = "crop_" + timeStamp + "." + ext;
        mCropImageFile = new File(PHOTO_DIR, cropFileName);

        // The face file sits beside the crop file in the same directory.
        facePath = PHOTO_DIR + "/" + "face_" + timeStamp + "." + ext;

        Uri cropUri = Uri.fromFile(mCropImageFile);

        return cropUri;
    }

    /**
     * Sends the saved face file as the multipart part "pic". Its MIME type comes from the
     * extension after the last dot, and a name with no dot uses the whole name, because
     * lastIndexOf returns -1 and -1 + 1 = 0.
     */
    private void uploadSimpleFile() {
        if (facePath != null) {
            File file = new File(facePath);
            String fileName = Utils.getFileName(facePath);
            String type = fileName.substring(fileName.lastIndexOf(".") + 1);
            type = Utils.getMimeType(type);
            // When the extension has no known mapping, the literal "unknow" is sent as the type.
            if (type == null)
                type = "unknow";
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse(type), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("pic", fileName, photoRequestBody);

            CarRetrofitManager manager = CarRetrofitManager.builder();
            // A null manager from builder() is reported as no network connection.
            if (manager == null) {
                Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
            } else {
                // The request runs on the IO scheduler and results come back on the main thread so
                // the observer can show toasts.
                mSubscription = manager.uploadSimpleFile(photo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }

    }

    /**
     * onNext stores the returned URL as the new icon, so the following back press posts it.
     * onError shows a toast, and onCompleted releases the subscription.
     */
    Observer<ResultReturn> observer = new Observer<ResultReturn>() {
        @Override
        public void onCompleted() {
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(UserFacePreview.this, getString(R.string.add_img_err), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(ResultReturn result) {
            if (result.getUrl() != null)
                mUserInfo.setIcon(result.getUrl());
        }
    };
    /**
     * Posts the icon, name, mobile, description and sex with the stored token. Only the error
     * value "0" returns RESULT_OK with the updated UserInfo, but any response that is read closes
     * the screen. A network failure closes it after a toast.
     */
    private void modUserinfo() {
        String token = FacilitySharedPreferences.getInstance().getString(
                "token", "");
        CarRetrofitManager manager = CarRetrofitManager.builder();
        if (manager == null) {
            Toast.makeText(this, getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            Call<ResponseBody> call = manager.setUserInfo(mUserInfo.getIcon(),
                    mUserInfo.getRealname(), mUserInfo.getMobile(),
                    mUserInfo.getDesc(), mUserInfo.getSex(), token);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            String jsonStr = response.body().string();
                            JSONObject jsonData = JSON.parseObject(jsonStr);
                            String error = jsonData.getString("error");
                            // The server's error field is compared as the string "0".
                            if (error != null && error.equals("0")) {
                                Toast.makeText(UserFacePreview.this, "success", Toast.LENGTH_SHORT).show();
                                Intent newIntent = new Intent();
                                newIntent.putExtra(KEY_USERINFO, mUserInfo);
                                setResult(RESULT_OK, newIntent);
                                finish();
                            }

                        } else {
                            Toast.makeText(UserFacePreview.this, "上传图片失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(UserFacePreview.this, "onFailure:" + t.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                    finish();
                }
            });
        }
    }
}
