/*
 * Tells the user an update is available, through a dialog, a notification, or both. Either path
 * ends by starting DownloadService with the APK address in its PARAM_APK_URL extra. The dialog
 * starts the service from a click handler. The notification starts it through a pending service
 * intent when tapped. A single shared instance is reused, but its context is replaced on each
 * getInstant call.
 */
package com.ac.libs.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;

public class NotifyUpdate
{
    public static final int NOTIFY_TYPE_ALL = 0;
    public static final int NOTIFY_TYPE_NOTIFICATION = 1;
    public static final int NOTIFY_TYPE_DIALOG = 2;
    private Context cxt = null;
    /**
     * Single shared instance; getInstant creates it once and refreshes its context on every call.
     */
    private static NotifyUpdate instant = null;

    public NotifyUpdate(final Context cxt)
    {
        this.cxt = cxt;
    }

    public static NotifyUpdate getInstant(final Context cxt)
    {
        if (ACUtil.isNull(instant)) {
            instant = new NotifyUpdate(cxt);
        }
        // 使用当前的Activity,不留用已销毁的
        instant.cxt = cxt;
        return instant;
    }

    public void notify(final int notifyType, final String updMsg, final String apkUrl)
    {
        // Any value other than the three NOTIFY_TYPE constants does nothing.
        switch (notifyType) {
        case NOTIFY_TYPE_ALL:
            showDialog(updMsg, apkUrl);
            showNotification(updMsg, apkUrl);
            break;
        case NOTIFY_TYPE_NOTIFICATION:
            showNotification(updMsg, apkUrl);
            break;
        case NOTIFY_TYPE_DIALOG:
            showDialog(updMsg, apkUrl);
            break;
        }
    }

    /**
     * cxt must be an Activity, because the click handler casts it to start the service; setPackage
     * limits the implicit action intent to this app.
     */
    public void showDialog(final String updMsg, final String apkUrl)
    {
        final ACDialog dialog = ACDialog.getInstance()
                .ini(cxt, updMsg, R.string.dialogNegativeButton, R.string.dialogPositiveButton,
                        null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent intent = new Intent(
                                        "com.ac.libs.update.DownloadService");
                                intent.putExtra(DownloadService.PARAM_APK_URL, apkUrl);
                                intent.setPackage(cxt.getPackageName());
                                ((Activity) cxt).startService(intent);
                            }
                        });
        dialog.title = ACUtil.getResStr(R.string.newUpdateAvailable);
        dialog.isSysAlert = true;
        dialog.show();
    }

    public void showNotification(final String updMsg, final String apkUrl)
    {
        final Intent myIntent = new Intent(cxt, DownloadService.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(DownloadService.PARAM_APK_URL, apkUrl);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the stored APK
        // address in the same pending intent; tapping starts DownloadService directly.
        final PendingIntent pendingIntent = PendingIntent.getService(cxt, 0, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        final int smallIcon = cxt.getApplicationInfo().icon;
        final Notification noti = new NotificationCompat.Builder(cxt)
                .setTicker(ACUtil.getResStr(R.string.newUpdateAvailable))
                .setContentTitle(ACUtil.getResStr(R.string.newUpdateAvailable)).setContentText(updMsg)
                .setSmallIcon(smallIcon).setContentIntent(pendingIntent).build();
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        final NotificationManager notificationManager = (NotificationManager) cxt
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is the same id DownloadService posts under, so its progress notices replace this
        // one.
        notificationManager.notify(0, noti);
    }
}
