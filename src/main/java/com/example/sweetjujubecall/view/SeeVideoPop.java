/*
 * Shows a centred popup that applies one downloaded resource: a wallpaper image, a live video
 * wallpaper, a call video or a ringtone, chosen by the type string passed at construction.
 * onCreate labels the main button for that type and reveals the alarm and notification buttons
 * only for "bell". onClick records the chosen ringtone slot in bellType, checks settings and
 * permission state, and starts one of the four set methods. Each set method downloads url
 * asynchronously with OkGo and does its work in the success callback, so the popup is already
 * dismissed when the result is applied and the success popup appears. Ringtone storage reads
 * bellType and title from this instance.
 */
package com.example.sweetjujubecall.view;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.permission.PermissionManager;
import com.example.sweetjujubecall.service.VideoWallpaperService;
import com.example.sweetjujubecall.utils.DebugUtils;
import com.example.sweetjujubecall.utils.SetPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SeeVideoPop extends CenterPopupView {
    private static final String TAG = SeeVideoPop.class.getSimpleName();
    private boolean mIsLoaded = false;
    @BindView(R.id.iv_see_video)
    ImageView ivSeeVideo;
    @BindView(R.id.tv_see_video)
    TextView tvSeeVideo;
    @BindView(R.id.tv_see_alarm)
    TextView tvSeeAlarm;
    @BindView(R.id.view_centen)
    View viewCenten;
    @BindView(R.id.tv_see_notification)
    TextView tvSeeNotification;
    @BindView(R.id.view_centen1)
    View viewContent1;
    /**
     * url is the download source for every action. title names the ringtone row in MediaStore.
     * type selects the action and is one of "bell", "video_wallpaper", "video_call" or
     * "wallpaper".
     */
    String url;
    WallpaperManager myWallpaperManager;
    /**
     * Holds the most recently downloaded file and is overwritten by each success callback that
     * sets it.
     */
    File rsp;
    String title;
    String type;
    /**
     * Set by onClick before the download starts and read when the ringtone is stored, to choose
     * TYPE_RINGTONE, TYPE_ALARM or TYPE_NOTIFICATION.
     */
    int bellType = 1;//1 - 电话，2-闹钟,3 - 短信
    /**
     * Kept for the permission requests, which cast it to Activity, so the popup must be built with
     * an Activity for the video_call path.
     */
    Context context;
    boolean mRewardVerify;
    private TTRewardVideoAd mttRewardVideoAd;

    public SeeVideoPop(Context context, String url, String title, String type) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // All optional controls start hidden so only the "bell" case has to re-show them; for any
        // other type only the main button remains.
        tvSeeAlarm.setVisibility(GONE);
        viewCenten.setVisibility(GONE);
        tvSeeNotification.setVisibility(GONE);
        viewContent1.setVisibility(GONE);
        // A type outside these four keeps the main button's text from the layout.
        switch (type) {
            case "bell":
                tvSeeVideo.setText("设置铃声");
                tvSeeAlarm.setText("设置闹钟");
                tvSeeAlarm.setVisibility(VISIBLE);
                viewCenten.setVisibility(VISIBLE);
                tvSeeNotification.setVisibility(VISIBLE);
                viewContent1.setVisibility(VISIBLE);
                break;
            case "video_wallpaper":
                tvSeeVideo.setText("设置动态壁纸");
                break;
            case "video_call":
                tvSeeVideo.setText("设置来电秀");
                break;
            case "wallpaper":
                tvSeeVideo.setText("设置壁纸");
                break;
        }

    }

    protected int getImplLayoutId() {
        return R.layout.see_video_pop;
    }

    /**
     * Each branch ends in dismiss(), which runs right after the asynchronous work is started, not
     * after it completes.
     */
    @OnClick({R.id.iv_see_video, R.id.tv_see_video, R.id.tv_see_alarm, R.id.tv_see_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_see_video:
                dismiss();
                break;
            case R.id.tv_see_notification:
                // The three ringtone branches differ only in bellType: 3 here, 2 for the alarm
                // button, and 1 for the main button when type is "bell".
                bellType = 3;
                // On M and above, without the write-settings grant the system settings screen for
                // this package is opened; control then goes on to the isSettingsEnabled check
                // without waiting for the user.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(getContext())) {
                        requestWriteSettings();
                    }
                }
                if (PermissionManager.getInstance().isSettingsEnabled(getContext())) {
                    // Both branches reach setBell, since setAdvertisement dispatches on type, and
                    // this button is shown only when type is "bell".
                    if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                        setAdvertisement();
                    } else {
                        setBell();
                    }
                }
                dismiss();
                break;
            case R.id.tv_see_alarm:
                bellType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(getContext())) {
                        requestWriteSettings();
                    }
                }
                if (PermissionManager.getInstance().isSettingsEnabled(getContext())) {
                    if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                        setAdvertisement();
                    } else {
                        setBell();
                    }
                }
                dismiss();
                break;
            case R.id.tv_see_video:
                if (StringUtils.equals("bell", type)) {
                    bellType = 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(getContext())) {
                            requestWriteSettings();
                        }
                    }
                    if (PermissionManager.getInstance().isSettingsEnabled(getContext())) {
                        if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                            setAdvertisement();
                        } else {
                            setBell();
                        }
                    }
                } else if (StringUtils.equals("video_call", type)) {
                    // The runtime permissions in mEssentialPermissions2 are requested first. When
                    // they are granted, checks run in order: essential, contacts, then settings.
                    // The first check that fails triggers its own request, or JurisdictionPop for
                    // the essential check, instead of the download.
                    PermissionUtils.permission(PermissionManager.getInstance().mEssentialPermissions2).callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (PermissionManager.getInstance().checkEssential(context)) {
                                if (PermissionManager.getInstance().isContactEnabled(context)) {
                                    if (PermissionManager.getInstance().isSettingsEnabled(context)) {
                                        if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                                            setAdvertisement();
                                        } else {
                                            setVideoCall();
                                        }
                                    } else {
                                        PermissionManager.getInstance().requestSettings((Activity) context);
                                    }
                                } else {
                                    PermissionManager.getInstance().requestContact((Activity) context);
                                }
                            } else {
                                new XPopup.Builder(getContext()).asCustom(new JurisdictionPop(getContext(), url)).show();
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    }).request();
                } else {
                    // For "wallpaper" and "video_wallpaper", both branches reach the same setter,
                    // because setAdvertisement chooses it by type just as this else-if chain does.
                    if (!SPUtils.getInstance().getBoolean("isHide_all_ad")) {
                        setAdvertisement();
                    } else if (StringUtils.equals("wallpaper", type)) {
                        setWallpaper();
                    } else if (StringUtils.equals("video_wallpaper", type)) {
                        setVideoWallpaper();
                    }
                }

                dismiss();
                break;
        }
    }


    /**
     * Maps type to its set method; any other type does nothing.
     */
    private void setAdvertisement() {
        if (StringUtils.equals("wallpaper", type)) {
            setWallpaper();
        } else if (StringUtils.equals("bell", type)) {
            setBell();
        } else if (StringUtils.equals("video_wallpaper", type)) {
            setVideoWallpaper();
        } else if (StringUtils.equals("video_call", type)) {
            setVideoCall();
        }
    }

    /**
     * Downloads the image, then decodes the whole file to a Bitmap and hands it to
     * WallpaperManager. The success popup appears only if setBitmap does not throw IOException,
     * and a download error is only logged.
     */
    private void setWallpaper() {
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtils.d("onError", response.getException());
            }

            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.d("onSuccess", response.body().getAbsoluteFile());
                rsp = response.body().getAbsoluteFile();
                myWallpaperManager = WallpaperManager.getInstance(context);
                try {
                    myWallpaperManager.setBitmap(ConvertUtils.bytes2Bitmap(FileIOUtils.readFile2BytesByStream(rsp)));
                    SetPopupView.setSuccess(getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogUtils.d("downloadProgress", progress.fraction);
            }
        });
    }

    /**
     * Downloads the audio and makes it the default for the slot held in bellType, through
     * setRingtone.
     */
    private void setBell() {
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtils.d("onError", response.getException());
            }

            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.d("onSuccess", response.body().toString());
                rsp = response.body().getAbsoluteFile();
                setRingtone(rsp);
                SetPopupView.setSuccess(getContext());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogUtils.d("downloadProgress", progress.fraction);
            }
        });
    }

    /**
     * Saves the downloaded video's absolute path under the "video_wallpaper" preference, then
     * opens the system live-wallpaper screen with VideoWallpaperService preselected. The path is
     * therefore stored before the user can confirm.
     */
    private void setVideoWallpaper() {
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtils.d("onError", response.getException());
            }

            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.d("onSuccess", response.body());
                rsp = response.body().getAbsoluteFile();
                SPUtils.getInstance().put("video_wallpaper", rsp.getAbsolutePath());
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
                context.startActivity(intent);
                SetPopupView.setSuccess(getContext());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogUtils.d("downloadProgress", progress.fraction);
            }
        });
    }

    /**
     * Only records the downloaded video's path under "video_path". The third argument makes
     * SPUtils commit synchronously rather than apply, so the value is written before setSuccess
     * runs.
     */
    private void setVideoCall() {
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                LogUtils.d("onError", response.getException());
            }

            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.d("onSuccess", response.body());
                String path = response.body().getAbsoluteFile().getAbsolutePath();
                SPUtils.getInstance().put("video_path", path, true);
                SetPopupView.setSuccess(getContext());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogUtils.d("downloadProgress", progress.fraction);
            }
        });
    }

    /**
     * On Q and above, the bytes are copied into a MediaStore row placed by RELATIVE_PATH; older
     * versions register the file's own path in the DATA column.
     */
    public void setRingtone(File rsp) {
        final String path = rsp.getAbsolutePath();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            setRingtoneAndroidQ(rsp);

        } else {
            setRingtone(getContext(), RingtoneManager.TYPE_RINGTONE, path, title);
        }
    }


    /**
     * Opens the system screen where the user can allow this package to modify system settings,
     * which RingtoneManager.setActualDefaultRingtoneUri writes to.
     */
    public void requestWriteSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ActivityUtils.startActivity(intent);
    }

    /**
     * Copies the download into a new MediaStore audio row rather than pointing at the file; for
     * example, title "Rain" gives display name "Rain.mp3" under Music/test. The row is flagged as
     * ringtone, notification, alarm and music.
     */
    private void setRingtoneAndroidQ(File rsp) {
        DebugUtils.d(TAG, "---setRingtoneAndroidQ---");
        ContentValues newValues = new ContentValues();
        newValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".mp3");
        //添加类型
        newValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

        newValues.put(MediaStore.MediaColumns.TITLE, title + ".mp3");

        newValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/test");
        newValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        newValues.put(MediaStore.Audio.Media.IS_ALARM, true);
        newValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
        //添加地址
        Uri insertUri;
        //插入表 外部地址
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = getContext().getContentResolver();
        //先删除同名的已有记录再插入
        resolver.delete(base, MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{title + ".mp3"});
        insertUri = resolver.insert(base, newValues);
        DebugUtils.d(TAG, "insertUri: " + insertUri);
        if (insertUri != null) {
            // The path lookup feeds only this log line.
            DebugUtils.d(TAG, "setRingtoneAndroidQ uriPaht: " + getFilePathFromContentUri(insertUri, getContext().getContentResolver()));
            InputStream is;
            OutputStream os;

            try {
                // Bytes are copied 1 KB at a time until read returns -1. An exception is printed,
                // and execution continues to the slot assignment below.
                os = resolver.openOutputStream(insertUri);

                if (os != null) {
                    is = new FileInputStream(rsp);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    is.close();
                    os.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // bellType picks which default is replaced; any other value leaves all three unchanged.
        if (bellType == 1) {
            DebugUtils.d(TAG, "电话");
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, insertUri);
        } else if (bellType == 2) {
            DebugUtils.d(TAG, "闹钟");
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM, insertUri);
        } else if (bellType == 3) {
            DebugUtils.d(TAG, "短信");
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, insertUri);
        }
        DebugUtils.d(TAG, "123 insertUri: " + insertUri);
    }

    /**
     * Registers the existing file by its DATA path, first deleting rows with that same path so
     * repeated sets do not pile up duplicates. The new row then becomes the default for the slot
     * in bellType. Only IS_RINGTONE is flagged true here.
     */
    public void setRingtone(Context context, int type, String path, String title) {
        File file = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        //Insert it into the database
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        context.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}
        );
        Uri newUri = context.getContentResolver().insert(uri, values);

        if (bellType == 1) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, newUri);
        } else if (bellType == 2) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM, newUri);
        } else if (bellType == 3) {
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
        }
    }

    /**
     * Reads the DATA column of the first row for the given uri; the only caller uses it for a
     * debug log.
     */
    private String getFilePathFromContentUri(Uri selectedVideoUri,
                                             ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn,
                null, null, null);

        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

}
