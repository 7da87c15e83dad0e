package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.Signature;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import listener.Md5CheckResultListener;
import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;

/**
 * Stands in for the update library UpdateAppUtils (packages update, model, listener), which no registry
 * here serves: update() shows the custom layout as a dialog over the top activity (with none, over the
 * next one that resumes to stay); its views are found by the id names tv_update_title, tv_update_content,
 * btn_update_sure and btn_update_cancel. Confirming
 * downloads apkUrl into the app's download folder (OkGo FileCallback) and, when asked, compares the
 * APK's signature MD5 with the installed app's. Installing the APK is not done here.
 */
public class UpdateAppUtils {
    private static final String UPDATE_TITLE = "发现新版本";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private CharSequence updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5CheckResultListener;
    private OnBtnClickListener cancelBtnClickListener;
    private UpdateDownloadListener updateDownloadListener;

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        this.md5CheckResultListener = listener;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        this.cancelBtnClickListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.updateDownloadListener = listener;
        return this;
    }

    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            show(activity);
            return;
        }
        // Asked for with no activity on top (the app was left before it asked): the dialog shows
        // over the next activity that resumes to stay.
        ActivityUtils.addActivityLifecycleCallbacks(new Utils.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (!resumed.isFinishing()) {
                    ActivityUtils.removeActivityLifecycleCallbacks(this);
                    show(resumed);
                }
            }
        });
    }

    private void show(final Activity activity) {
        // Inflated into a parent for the layout's own size, which the dialog keeps.
        View view = LayoutInflater.from(activity).inflate(uiConfig.getCustomLayoutId(), new FrameLayout(activity), false);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setCancelable(!updateConfig.isForce());
        this.<TextView>find(view, "tv_update_title").setText(UPDATE_TITLE);
        this.<TextView>find(view, "tv_update_content").setText(updateContent);
        final TextView sure = find(view, "btn_update_sure");
        View cancel = find(view, "btn_update_cancel");
        cancel.setVisibility(updateConfig.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (!cancelBtnClickListener.onClick()) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(v -> {
            if (updateConfig.isCheckWifi() && !NetworkUtils.isWifiConnected()) {
                new AlertDialog.Builder(activity)
                        .setMessage("当前不是Wi-Fi网络，是否继续下载？")
                        .setPositiveButton("下载", (d, which) -> download(dialog, sure))
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                download(dialog, sure);
            }
        });
        dialog.show();
    }

    /** The dialog stays up while it downloads when the update is forced or the config asks. */
    private void download(final Dialog dialog, final TextView sure) {
        final boolean keepDialog = updateConfig.isForce() || updateConfig.isAlwaysShowDownLoadDialog();
        final CharSequence sureText = sure.getText();
        if (keepDialog) {
            sure.setEnabled(false);
        } else {
            dialog.dismiss();
        }
        updateDownloadListener.onStart();
        OkGo.<File>get(apkUrl).execute(new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {
                int percent = (int) (progress.fraction * 100);
                updateDownloadListener.onDownload(percent);
                if (keepDialog) {
                    sure.setText(percent + "%");
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                sure.setText(sureText);
                sure.setEnabled(true);
                updateDownloadListener.onFinish();
                if (updateConfig.isNeedCheckMd5()) {
                    md5CheckResultListener.onResult(sameSignature(response.body()));
                }
            }

            @Override
            public void onError(Response<File> response) {
                sure.setText(sureText);
                sure.setEnabled(true);
                updateDownloadListener.onError(response.getException());
            }
        });
    }

    private static boolean sameSignature(File apk) {
        String apkMd5 = signatureMd5(AppUtils.getAppSignatures(apk));
        return apkMd5 != null && apkMd5.equals(signatureMd5(AppUtils.getAppSignatures()));
    }

    private static String signatureMd5(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        return EncryptUtils.encryptMD5ToString(signatures[0].toByteArray());
    }

    private <T extends View> T find(View view, String idName) {
        return view.findViewById(view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName()));
    }
}
