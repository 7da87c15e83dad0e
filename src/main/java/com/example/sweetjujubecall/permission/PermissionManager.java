package com.example.sweetjujubecall.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * The permissions setting a ringtone, wallpaper or call-show needs, with their checks and the
 * settings pages that grant the special ones. Every entry of the two sets must be declared in the
 * manifest, or PermissionUtils reports it denied.
 */
public class PermissionManager {
    private static final PermissionManager sInstance = new PermissionManager();

    /** Storage for the downloaded ringtones, wallpapers and videos. */
    public String[] mEssentialPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** The call-show set: storage, and the phone state and call log to see an incoming call. */
    public String[] mEssentialPermissions2 = concat(mEssentialPermissions,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);

    public static PermissionManager getInstance() {
        return sInstance;
    }

    private static String[] concat(String[] first, String... more) {
        String[] all = new String[first.length + more.length];
        System.arraycopy(first, 0, all, 0, first.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    /** The special grants a call-show needs beyond the runtime ones: overlay and notifications. */
    public boolean checkEssential(Context context) {
        return isFloatEnabled(context) && isNotificationEnabled(context);
    }

    public boolean isContactEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestContact(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 0);
    }

    /** May change system settings, which setting a default ringtone needs. */
    public boolean isSettingsEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public void requestSettings(Activity activity) {
        openSettings(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }

    public boolean isFloatEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void openFloatSettings(Activity activity) {
        openSettings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
        } else {
            openSettings(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
    }

    private void openSettings(Activity activity, String action) {
        activity.startActivity(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
    }
}
