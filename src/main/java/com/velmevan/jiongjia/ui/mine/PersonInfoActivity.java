/*
 * Shows and edits the user's profile: avatar, nickname, sex and birthday. configViews registers
 * for EventBus, attaches a PersonInfoPersenter and requests the profile. postUserDataSuccess fills
 * the views and the birthday parts, and each successful upload asks for the profile again so the
 * screen matches the server. Changing sex, picking a birthday, picking an album image or taking a
 * photo each sends the whole profile (mFile, nickname text, birthday text, sex) through
 * postuploadUserData. Album access uses a storage permission with code 1, handled here, and camera
 * access goes through MPermissions with code 2.
 */
package com.velmevan.jiongjia.ui.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.PersonInfoContract;
import com.velmevan.jiongjia.presenter.mine.PersonInfoPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.utils.TimePickerLayout;
import com.velmevan.library.bean.mine.UserDataBean;
import com.velmevan.library.utils.BitmapToRound_Util;
import com.velmevan.library.utils.BitmpTools;
import com.velmevan.library.utils.GlideCircleTransform;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 个人资料页面
public class PersonInfoActivity extends BaseActivity implements PersonInfoContract.View {


    @BindView(R.id.btn_man)
    RadioButton mBtnMan;
    @BindView(R.id.btn_woman)
    RadioButton mBtnWoman;
    @BindView(R.id.radioGroup_sex)
    RadioGroup mRadioGroupSex;
    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.relat_head)
    RelativeLayout mRelatHead;
    @BindView(R.id.relat_nikename)
    RelativeLayout mRelatNikename;
    @BindView(R.id.relat_sex)
    RelativeLayout mRelatSex;
    @BindView(R.id.relat_birthday)
    RelativeLayout mRelatBirthday;
    /**
     * Created and attached in configViews; every presenter call below assumes it is already set.
     */
    private PersonInfoPersenter mPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("个人资料");
    }

    @Override
    public void configViews() {
        //广播接收
        EventBus.getDefault().register(this);
        // The presenter must be attached before postUserData so that its result can reach this
        // view.
        mPersenter = new PersonInfoPersenter();
        mPersenter.attachView(this);
        //个人资料查询
        mPersenter.postUserData();

        // Each check change uploads the full profile with the current avatar file, nickname text
        // and birthday text. This includes a change made by setChecked in postUserDataSuccess.
        mRadioGroupSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_man:
                        sex = 1;
                        //设置个人信息
                        mPersenter.postuploadUserData(mFile, mTvNikename.getText().toString(), mTvBirthday.getText().toString(), sex);
                        break;
                    case R.id.btn_woman:
                        sex = 2;
                        //设置个人信息
                        mPersenter.postuploadUserData(mFile, mTvNikename.getText().toString(), mTvBirthday.getText().toString(), sex);
                        break;
                }
            }
        });
    }

    /**
     * 1 is man and 2 is woman; it stays 0 until the profile loads or a button is checked. It is
     * sent with every upload.
     */
    private int sex = 0;

    //EventBus接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String event) {
        mTvNikename.setText(event);
    }


    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Set by an album pick or a photo; later sex or birthday uploads send it again (null until then).
     */
    private File mFile = null;

    /**
     * Loads the avatar through Glide with a center crop and then a circle transform, showing the
     * default image while loading and on error.
     */
    @Override
    public void postUserDataSuccess(UserDataBean bean) {
        //UI
        Glide.with(mContext)
                .load(bean.getHeadImgUrl())
                .placeholder(R.mipmap.mr_zrzxtx)
                .bitmapTransform(new CenterCrop(mContext), new GlideCircleTransform(mContext))//圆形头像
                .error(R.mipmap.mr_zrzxtx)
                .into(mImgHead);

        // getBirthdayStr must be non-null here; an empty string clears the birthday text.
        if (!bean.getBirthdayStr().equals("")) {
            // A stored "1990年3月5日" parses and is shown again as "1990年3月05日", because dd pads the
            // day to two digits.
            SimpleDateFormat s = new SimpleDateFormat("yyyy年M月dd日");
            Date c = null;
            try {
                c = s.parse(bean.getBirthdayStr());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If parsing fails, the raw text is shown and year, month and day keep their previous
            // values, which setBirthday uses as picker defaults.
            if (c == null) {
                mTvBirthday.setText(bean.getBirthdayStr());
            } else {
                mTvBirthday.setText(s.format(c));
                SimpleDateFormat year1 = new SimpleDateFormat("yyyy年");
                SimpleDateFormat month1 = new SimpleDateFormat("M月");
                // For the same date the parts become "1990年", "3月" and "5日"; d drops the padding
                // that dd added above.
                SimpleDateFormat day1 = new SimpleDateFormat("d日");
                year = year1.format(c);
                month = month1.format(c);
                day = day1.format(c);
                LogUtils.d("--year--" + year + "--month--" + month + "--day---" + day);
            }
        } else {
            mTvBirthday.setText("");
        }

        mTvNikename.setText(bean.getNickName());
        // Any sex other than 1 or 2 leaves both buttons as they were.
        sex = bean.getUserSex();
        if (bean.getUserSex() == 1) {
            mBtnMan.setChecked(true);
            mBtnWoman.setChecked(false);
        } else if (bean.getUserSex() == 2) {
            mBtnMan.setChecked(false);
            mBtnWoman.setChecked(true);
        }
    }

    @Override
    public void postUserDataFail(String val) {
        ToastUtils.showToast(mContext, val);
    }

    @Override
    public void postuploadUserDataSuccess() {
        //个人资料查询
        mPersenter.postUserData();
    }

    @Override
    public void postuploadUserDataFail(String happyValue) {
        ToastUtils.showToast(mContext, happyValue);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a bottom sheet from the navigation chooser layout and relabels its two buttons as
     * album and camera.
     */
    private void initImageDialog() {

        final View inflate = getLayoutInflater().inflate(R.layout.nagination_choose_dialog, null);
        Button btnParent = (Button) inflate.findViewById(R.id.btn_cancle);
        btnParent.setTextColor(Color.parseColor("#333333"));
        Button btnChild1 = (Button) inflate.findViewById(R.id.btn_baidu_navigation);
        btnChild1.setText("相册");
        btnChild1.setTextColor(Color.parseColor("#333333"));
        Button btnChild2 = (Button) inflate.findViewById(R.id.btn_gaode_navigation);
        btnChild2.setText("相机");
        btnChild2.setTextColor(Color.parseColor("#333333"));
        //创建dialog
        final Dialog navigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        navigationDialog.setContentView(inflate,
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        //获取dialog的Window位置
        Window window = navigationDialog.getWindow();
        //设置动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        // A y offset of the full display height pushes the dialog to the bottom edge, and the
        // width spans the screen.
        wlp.y = getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        navigationDialog.onWindowAttributesChanged(wlp);
        navigationDialog.setCanceledOnTouchOutside(true);
        navigationDialog.show();
        btnParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationDialog.dismiss();
            }
        });
        btnChild1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转相册
                select_photo();
                navigationDialog.dismiss();
            }
        });
        btnChild2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera access is requested through MPermissions with code 2; the result arrives
                // in onRequestPermissionsResult.
                MPermissions.requestPermissions(PersonInfoActivity.this, camera, Manifest.permission.CAMERA);
                navigationDialog.dismiss();
            }

        });
    }

    /**
     * 相机权限请求码
     */
    private static final int camera = 2;

    /**
     * Runs on a camera grant for code 2 and opens the camera.
     */
    @PermissionGrant(camera)
    public void requestSdcardSuccess() {
        take_photo();
    }

    @PermissionDenied(camera)
    public void requestSdcardFailed() {
        ToastUtils.showShortToast(this, getResources().getString(R.string.add_permissions));
    }


    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    private Uri imageUri;
    private File outputImage;

    /**
     * Checks the storage permission directly with code 1. If it is missing, openAlbum runs only
     * after onRequestPermissionsResult reports a grant.
     */
    public void select_photo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 存储权限请求码为1
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * Computed once when the class loads, so every photo taken in the same process is written to
     * the same file name.
     */
    private static final String PHOTO_FILE_NAME = System.currentTimeMillis() + ".jpg";

    public void take_photo() {
        // mkdir creates only the jiongjia folder itself, so the storage root must already exist; a
        // failure is only printed.
        outputImage = new File(Environment.getExternalStorageDirectory() + "/jiongjia/" + PHOTO_FILE_NAME);
        try {
            if (!outputImage.getParentFile().exists()) {
                outputImage.getParentFile().mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From API 24 a file Uri handed to another app throws, so the camera gets a content Uri
        // from the FileProvider authority. Older versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(PersonInfoActivity.this, "com.velmevan.jiongjia.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // These flags let the camera app write the full image to imageUri and read it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode picks the image source: camera output read back from imageUri, or an album
        // Uri carried in data.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera writes to imageUri instead of returning data, so the image is
                        // read from there. The stream is closed even if decoding fails.
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        //压缩
                        bitmap = BitmpTools.compressSmallImage2(bitmap);

                        // The rotation is read from the outputImage file path, not from the Uri. A
                        // photo saved turned 90 degrees at 800x600 comes back upright at 600x800.
                        int degree = BitmpTools.getBitmapDegree(outputImage.getAbsolutePath());

                        Matrix matrix = new Matrix();
                        matrix.postRotate(degree); /*按图片方向旋转*/
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        //圆形
                        bitmap1 = new BitmapToRound_Util().toRoundBitmap(bitmap2);
                        //File
                        mFile = BitmpTools.compressImage(bitmap1);
                        //接口
                        mPersenter.postuploadUserData(mFile, mTvNikename.getText().toString(), mTvBirthday.getText().toString(), sex);

                    } catch (Exception e) {
                        // Any failure from reading through uploading ends here with a toast; mFile
                        // keeps its old value if that step was not reached.
                        e.printStackTrace();
                        ToastUtils.showToast(PersonInfoActivity.this, "failed to get image");
                    }
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // API 19 and later may return document Uris that must be resolved to a file
                    // path.
                    if (Build.VERSION.SDK_INT >= 19) {
                        handleImgeOnKitKat(data);
                    } else {
                        handleImageBeforeKitKat(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Older pickers return a plain content Uri, which is queried directly for its file path.
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = getImagePath(uri, null);
        try {
            displayImage(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docID = DocumentsContract.getDocumentId(uri);
            // A media document id has the form type:number, for example image:42. The part after
            // the colon gives the selection _id=42 against external images.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docID.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download documents use the whole id as a numeric row in public downloads; a
                // non-numeric id throws NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docID));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        try {
            displayImage(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shrinks the file, turns it upright by its stored orientation, rounds it, saves it as mFile,
     * shows it and uploads it. A null path only shows a toast.
     */
    private void displayImage(String imagePath) throws IOException {
        if (imagePath != null) {
            Bitmap bitmap = BitmpTools.revitionImageSmallSize(imagePath);
            int degree = BitmpTools.getBitmapDegree(imagePath);
            Matrix matrix = new Matrix();
            matrix.postRotate(degree); /*按图片方向旋转*/
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            bitmap1 = new BitmapToRound_Util().toRoundBitmap(bitmap2);
            mFile = BitmpTools.compressImage(bitmap1);
            mImgHead.setImageBitmap(bitmap1);
            //接口
            mPersenter.postuploadUserData(mFile, mTvNikename.getText().toString(), mTvBirthday.getText().toString(), sex);
        } else {
            ToastUtils.showToast(PersonInfoActivity.this, "failed to get image");
        }

    }

    private Bitmap bitmap1;

    /**
     * Returns the _data column of the first matching row, or null when the query returns no cursor
     * or no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实图片的真实路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request from select_photo. The camera code is passed to
        // MPermissions so that the annotated grant or denial method runs.
        switch (requestCode) {
            case 1:
                // An empty result array, which a cancelled request can produce, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    ToastUtils.showToast(PersonInfoActivity.this, "you need the permission");
                }
                break;
            case camera:
                MPermissions.onRequestPermissionsResult(PersonInfoActivity.this, requestCode,
                        permissions, grantResults);
                break;
            default:
                break;
        }
    }

    /**
     * Picker defaults, replaced by the parsed birthday in postUserDataSuccess and by each picker
     * choice.
     */
    private String year = "2019年";
    private String month = "1月";
    private String day = "1日";

    /**
     * Shows a bottom-sheet date picker seeded with the last year, month and day. Any dismissal
     * saves and uploads the picked date.
     */
    private void setBirthday() {
        final View inflate = getLayoutInflater().inflate(R.layout.layout_time, null);
        ImageView imgClose = (ImageView) inflate.findViewById(R.id.iv_close);
        final TimePickerLayout time_picker = (TimePickerLayout) inflate.findViewById(R.id.time_picker);

        final Dialog navigationDialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        navigationDialog.setContentView(inflate,
                new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        //获取dialog的Window位置
        Window window = navigationDialog.getWindow();
        //设置动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        navigationDialog.onWindowAttributesChanged(wlp);
        navigationDialog.setCanceledOnTouchOutside(true);
        navigationDialog.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationDialog.dismiss();
            }
        });

        time_picker.setYearDefault(year);
        time_picker.setMonthDefault(month);
        time_picker.setDayDefault(day);

        // Closing by the icon, a touch outside or back all run this, so closing without a change
        // still sends an upload.
        navigationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                year = time_picker.getYear();
                month = time_picker.getMonth();
                day = time_picker.getDay();
                // The three parts are joined directly; for example "1990年" + "3月" + "5日" gives
                // "1990年3月5日", the same pattern postUserDataSuccess parses.
                mTvBirthday.setText(time_picker.getYear() + time_picker.getMonth() + time_picker.getDay());
                //接口
                mPersenter.postuploadUserData(mFile, mTvNikename.getText().toString(), mTvBirthday.getText().toString(), sex);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in configViews so that this activity stops receiving String
        // events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.relat_nikename, R.id.relat_birthday,
            R.id.relat_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relat_nikename:
                Intent nickname = new Intent(this, ModifyNickNameActivity.class);
                nickname.putExtra("nickname", mTvNikename.getText().toString());
                // The nickname editor opens only when the network is available, with the current
                // name passed as the nickname extra.
                if (NetworkUtils.isAvailable(this)) {
                    startActivity(nickname);
                } else {
                    ToastUtils.showLongToast(this, getResources().getString(R.string.no_net));
                }
                break;
            case R.id.relat_birthday:
                setBirthday();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.relat_head:
                initImageDialog();
                break;
        }
    }

}
