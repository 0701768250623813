/*
 * Profile editor for the signed-in employee: it shows the stored Employee, lets the user change
 * name, phone, sex, avatar and profile text, and saves these to the server. Every path writes into
 * the one employee object: the sex dialog, the content editor result and the avatar upload all set
 * fields on it. The save button sends its values and, on success, stores it back through
 * AppApplication.setUserInfo. An avatar change runs camera or gallery, then a crop, then a base64
 * upload. Between those activity results, the temp image path is kept in preferences under
 * KEY_HEAD_IMAGE_OUT_PATH.
 */
package com.welratia.cardiydealer.ui.center;

import com.welratia.cardiydealer.net.ServerUrl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welratia.cardiydealer.AppApplication;
import com.welratia.cardiydealer.R;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.ui.BaseActivity;
import com.welratia.cardiydealer.ui.dialog.SingleSelectDialog;
import com.welratia.cardiydealer.utils.PreferenceUtils;
import com.welratia.cardiydealer.utils.StringUtils;
import com.welratia.cardiydealer.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人信息
 */

public class UpdateUserInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    @BindView(R.id.img_avatar)
    SimpleDraweeView imgAvatar;

    /**
     * Obtained from AppApplication.getUserInfo in initData; the dialog, upload and editor paths
     * set fields on it, and the save sends them.
     */
    private Employee employee;

    /**
     * Built on the first doPhotoOperate and reused after that; its camera, album and cancel rows
     * send their clicks to this activity's onClick.
     */
    Dialog photoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public boolean isEventBusOpen() {
        return false;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("个人信息");
        toolbarRightText.setText("保存");
        employee = AppApplication.getUserInfo();
        tvUsername.setText(employee.getUsername());

        if (!StringUtils.isEmpty(employee.getAvatarUrl())) {
            imgAvatar.setImageURI(Uri.parse(employee.getAvatarUrl()));
        } else {
            imgAvatar.setImageURI(Uri.parse("res:///2131230813"));
        }

        // Empty values leave the layout's own text in place instead of overwriting it with
        // nothing.
        if (!StringUtils.isEmpty(employee.getName())) {
            etName.setText(employee.getName());
        }

        if (!StringUtils.isEmpty(employee.getPhone())) {
            etPhone.setText(employee.getPhone());
        }

        if (!StringUtils.isEmpty(employee.getSex())) {
            tvSex.setText(employee.getSex());
        }

        tvJob.setText(employee.getRoleName());

        if (!StringUtils.isEmpty(employee.getContent())) {
            tvContent.setText(employee.getContent());
            // The blackLight colour is applied only when profile text exists; onActivityResult
            // applies the same styling when the editor returns.
            tvContent.setTextColor(getResources().getColor(R.color.blackLight));
        }
    }

    @Override
    public void bindListener() {
        toolbarLeft.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAvatar.setOnClickListener(this);
        llDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right_text:
                if (Utils.isFastClick()){
                    return;
                }
                String mobile = etPhone.getText().toString().trim();
                // The number must pass either the mobile check or the landline check; input that
                // fails both shows a toast and sends nothing.
                if (!Utils.isPhone(mobile) && !Utils.isTel(mobile)) {
                    showToast("电话格式不正确");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("eId", "" + AppApplication.getUserId());
                params.put("userguid", AppApplication.getUserGuid());
                // Name and phone are written into employee before sending, while setUserInfo runs
                // only after a successful reply.
                employee.setPhone(mobile);
                employee.setName(etName.getText().toString().trim());
                params.put("name", etName.getText().toString().trim());
                params.put("phone", mobile);
                // Sex, avatar and content are read from employee rather than from views, because
                // the dialog, upload and editor paths store them there; avatar and content are
                // left out when empty.
                params.put("sex", employee.getSex());
                if (!StringUtils.isEmpty(employee.getAvatarUrl())) {
                    params.put("avatarUrl", employee.getAvatarUrl()); //头像url
                }
                if (!StringUtils.isEmpty(employee.getContent())) {
                    params.put("content", employee.getContent()); //简介
                }

                showProgress();
                getDataFromServer(Request.Method.POST, ServerUrl.UPDATE_EMPLOYEE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        hideProgress();
                        // optInt gives 0 for a missing error key, which is treated as success; a
                        // non-zero code shows the server message and keeps the screen open.
                        if (jsonObject.optInt("error") != 0) {
                            showToast(jsonObject.optString("message"));
                            return;
                        }
                        AppApplication.setUserInfo(employee);
                        showToast("修改成功");
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgress();
                        showToast(Utils.getErrorMessage(volleyError));
                    }
                });
                break;
            case R.id.ll_sex:
                if (Utils.isFastClick()){
                    return;
                }
                List<String> datas = new ArrayList<>();
                datas.add("男");
                datas.add("女");
                // The dialog returns the chosen index; 0 maps to 男 and any other index to 女,
                // matching the order of the list above.
                SingleSelectDialog.newInstance(datas, new SingleSelectDialog.InnerListener() {
                    @Override
                    public void dismiss(int which) {
                        if (which == 0) {
                            tvSex.setText("男");
                            employee.setSex("男");
                        } else {
                            tvSex.setText("女");
                            employee.setSex("女");
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.ll_avatar:
                // Avatar selection starts with the permission request; the camera/album chooser
                // appears through doPhotoOperate.
                requestPhotoPermission();
                break;
            case R.id.ll_detail:
                if (Utils.isFastClick()){
                    return;
                }
                Intent intent = new Intent(context, EditContentActivity.class);
                if (!StringUtils.isEmpty(employee.getContent())) {
                    intent.putExtra("content", employee.getContent());
                }
                // The editor's text comes back under result code 111, which onActivityResult
                // checks whatever the request code.
                startActivityForResult(intent, 112);
                break;
            case R.id.tv_camera:
                //拍照
                String fileNameCamera = getCameraTempFile(null);
                // Each tap creates a new timestamped .png path, so earlier captures are not
                // overwritten.
                File filePath = new File(fileNameCamera);
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }

                // The path is saved to preferences because the camera result brings back only the
                // request code, and the later crop and upload steps need this file.
                PreferenceUtils.setPrefString(this, "KEY_HEAD_IMAGE_OUT_PATH", fileNameCamera);

                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The target file is passed as a URI from Utils.getUriFromFile so the camera app
                // can write into it; request code 1 leads on to the crop step.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getUriFromFile(context,filePath));
                startActivityForResult(openCameraIntent, 1);

                break;
            case R.id.tv_album:
                //相册
                String fileNameAlbum = getCameraTempFile(null);
                // In the album branch this temp path is not where the picked image lives; it
                // becomes the output file of the crop.
                File imgFile = new File(fileNameAlbum);
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }

                PreferenceUtils.setPrefString(this, "KEY_HEAD_IMAGE_OUT_PATH", fileNameAlbum);

                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                // Request code 0; the picked image's URI comes back in the result intent's data.
                startActivityForResult(Intent.createChooser(pickIntent, "选择图片"), 0);

                break;
            case R.id.tv_cancel:
                photoDialog.dismiss();
                break;
        }
    }

    /**
     * Crop output edge in pixels, used for both outputX and outputY, so the result is a 400×400
     * square.
     */
    private static final int CROP = 400;
    /**
     * Resolved once when the class loads, so the storage choice made then holds for the rest of
     * the process; the value ends with a separator, such as <external root>/chat/picture/.
     */
    private static final String PHOTO_PATH = UpdateUserInfoActivity.getPictureDir();
    private static final String PICTURE_PATH = "picture";
    public static final String ROOT_PATH = "chat";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK drives the gallery, camera and crop steps, so a cancelled picker or crop
        // ends the avatar flow with nothing changed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data == null) {
                        return;
                    }
                    // false tells startActionCrop to write its output through a plain file URI.
                    startActionCrop(data.getData(), false);// 选图后去裁剪
                    break;
                case 1:
                    // The camera wrote into the path stored in preferences, which is now cropped
                    // using the same provider URI form.
                    String fileName = PreferenceUtils.getPrefString(this,
                            "KEY_HEAD_IMAGE_OUT_PATH", "");
                    File file = new File(fileName);
                    startActionCrop(Utils.getUriFromFile(context,file), true);// 拍照后裁剪
                    break;
                case 2:
                    String path = PreferenceUtils.getPrefString(this,
                            "KEY_HEAD_IMAGE_OUT_PATH", "");
                    // Reads the cropped image that the crop activity wrote to the stored path.
                    Bitmap photo = BitmapFactory.decodeFile(path);
                    Map<String, String> params = new HashMap<>();
                    // The upload body is a data URL: the fixed prefix followed by the base64 text
                    // from Utils.Bitmap2StrByBase64.
                    params.put("data", "data:image/jpeg;base64,"+Utils.Bitmap2StrByBase64(photo));
                    // Unlike the save request, this upload shows no progress indicator.
                    getDataFromServer(Request.Method.POST, ServerUrl.UPLOAD_IMAGE, params, JSONObject.class, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if (jsonObject.optInt("error") == 0) {
                                // The server's results.src URL becomes the avatarUrl that the next
                                // save sends; the profile is not written back until that save
                                // succeeds.
                                employee.setAvatarUrl(jsonObject.optJSONObject("results").optString("src"));
                                imgAvatar.setImageURI((Uri.parse(jsonObject.optJSONObject("results").optString("src"))));
                                showToast("上传成功");
                            } else {
                                showToast(jsonObject.optString("message"));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            showToast(Utils.getErrorMessage(volleyError));
                        }
                    });

                    break;
            }
        } else if (resultCode == 111) {
            // Result code 111 comes from the content editor; its content extra replaces the
            // profile text and gets the same colour as in initData.
            employee.setContent(data.getStringExtra("content"));
            tvContent.setText(employee.getContent());
            tvContent.setTextColor(getResources().getColor(R.color.blackLight));
        }
    }


    @Override
    public void doPhotoOperate() {
        // The dialog view is inflated and wired only once; later calls just show the existing
        // dialog.
        if (photoDialog == null) {
            photoDialog = new Dialog(this, R.style.ExitAppDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout dialogView = (LinearLayout) inflater
                    .inflate(R.layout.view_select_image_dialog, null);
            // A minimum width far larger than any screen makes the content fill the dialog's full
            // width.
            dialogView.setMinimumWidth(10000);

            TextView tvCamera = (TextView) dialogView
                    .findViewById(R.id.tv_camera);
            TextView tvAlbum = (TextView) dialogView
                    .findViewById(R.id.tv_album);
            TextView tvCancel = (TextView) dialogView
                    .findViewById(R.id.tv_cancel);

            tvCamera.setText("拍照");
            tvCamera.setOnClickListener(this);
            tvAlbum.setText("从相册中选择");
            tvAlbum.setOnClickListener(this);
            tvCancel.setText("取消");
            tvCancel.setOnClickListener(this);

            WindowManager.LayoutParams wl = photoDialog.getWindow().getAttributes();
            wl.x = 0;
            wl.y = -1000;
            // Bottom gravity anchors the dialog to the lower edge of the screen like a sheet; the
            // x and y offsets are applied relative to that anchor.
            wl.gravity = Gravity.BOTTOM;
            photoDialog.onWindowAttributesChanged(wl);
            // Tapping outside dismisses the dialog just as the cancel row does.
            photoDialog.setCanceledOnTouchOutside(true);
            photoDialog.setContentView(dialogView);
        }
        photoDialog.show();
    }

    /**
     * 获取照相机拍照之后要存放的目录和照片名称
     */
    private String getCameraTempFile(String dirPath) {
        // The picture directory is created only when external storage is mounted; otherwise a
        // toast is shown, but a path such as PHOTO_PATH + "<millis>.png" is still returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            File destDir = new File(PHOTO_PATH);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        } else {
            showToast("无法保存上传的头像，请检查SD卡是否挂载");
        }
        String cameraTempFile = System.currentTimeMillis() + ".png";
        String path = PHOTO_PATH + cameraTempFile;
        return path;
    }

    public static String getPictureDir() {
        StringBuffer sb = new StringBuffer();
        // Uses external storage when it is mounted and the app's internal files directory
        // otherwise; both get chat/picture/ appended with a trailing separator.
        if (hasSdcard()) {
            sb.append(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
        } else {
            sb.append(AppApplication.getInstance().getFilesDir());
        }
        return sb.append(File.separator).append(ROOT_PATH).append(File.separator)
                .append(PICTURE_PATH).append(File.separator).toString();
    }

    public static boolean hasSdcard() {
        // True only when the storage state equals MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 图片裁剪
     */
    private void startActionCrop(Uri uri, boolean flag) {
        // The output path is the one the camera or album branch stored, so the crop overwrites the
        // camera file or fills the album temp file.
        String path = PreferenceUtils.getPrefString(this, "KEY_HEAD_IMAGE_OUT_PATH", "");

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// 照片的URL地址
        // flag true marks a camera capture, whose output URI comes from Utils.getUriFromFile like
        // its input; gallery picks get a plain file URI.
        if (flag) {
            //拍照得到的图片，输出uri由Utils.getUriFromFile生成
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getUriFromFile(context,new File(path)));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        }
        intent.putExtra("crop", "true");// 发送裁剪信号
        intent.putExtra("aspectX", 1);// X方向上的比例
        intent.putExtra("aspectY", 1);// Y方向上的比例
        intent.putExtra("outputX", CROP);// 裁剪区的宽
        intent.putExtra("outputY", CROP);// 裁剪区的高
        intent.putExtra("scale", true);// 是否保留比例
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        // With return-data false the image comes back only through the output file, which request
        // code 2 then reads from the stored path.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        // The read and write grants let the crop app open the input URI and write to the output
        // URI.
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 2);
    }
}
