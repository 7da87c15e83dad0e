package com.example.sweetjujubecall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.permission.PermissionManager;
import com.example.sweetjujubecall.view.FloatingView;

/**
 * Shows the call-show video stored under "video_path" in a FloatingView while a call rings, with
 * the caller's name and number; its buttons answer or end the call, and it hides once the call is
 * answered or ends.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    /** The overlay of the ringing call; it outlives each broadcast. */
    private static FloatingView floatingView;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("video_path"))) {
                return;
            }
            Context app = context.getApplicationContext();
            if (floatingView == null) {
                floatingView = new FloatingView(app);
                floatingView.setListener(new FloatingView.OnCallListener() {
                    @Override
                    public void onEnd() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            app.getSystemService(TelecomManager.class).endCall();
                        }
                    }

                    @Override
                    public void onGet() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            app.getSystemService(TelecomManager.class).acceptRingingCall();
                        }
                    }
                });
                floatingView.show();
            }
            // The number comes in a second broadcast to apps that may read the call log.
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            floatingView.setPerson(contactName(app, number), number);
        } else if (floatingView != null) {
            // Answered (OFFHOOK) or ended (IDLE).
            floatingView.hide();
            floatingView = null;
        }
    }

    private static String contactName(Context context, String number) {
        if (TextUtils.isEmpty(number) || !PermissionManager.getInstance().isContactEnabled(context)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
