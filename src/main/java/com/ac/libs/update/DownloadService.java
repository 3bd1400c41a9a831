/*
 * Downloads an APK in the background and reports progress through a single notification.
 * NotifyUpdate starts it with the address in the PARAM_APK_URL extra. onHandleIntent builds the
 * notification, streams the response into the APK cache directory, and calls updateProgress
 * whenever the whole percentage changes. It then turns the same notification into a tap-to-install
 * notice for the saved file. IntentService runs onHandleIntent on its worker thread, and the two
 * notification fields are shared between that method and updateProgress.
 */
package com.ac.libs.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ac.libs.http.ACServer;
import com.ac.libs.utils.ACConst;
import com.ac.together.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService
{
    private static final String TAG = "DownloadService";
    /**
     * Read buffer of 100 KiB; each read writes up to this many bytes to the file before the
     * progress check.
     */
    private static final int BUFFER_SIZE = 102400;
    /**
     * Intent extra key for the APK address; NotifyUpdate sets it on both of its intents, and
     * onHandleIntent passes the value through ACServer.url before opening it.
     */
    public static final String PARAM_APK_URL = "paramApkUrl";
    /**
     * Both notification fields are created fresh in each onHandleIntent and reused by
     * updateProgress, so progress and completion edit the same notification.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public DownloadService()
    {
        super("DownloadService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // initialize the notification
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // The title comes from the application label resource and the icon from the application
        // icon, set once; later updates change only the text, progress and intent.
        final String title = this.getString(this.getApplicationInfo().labelRes);
        final int icon = this.getApplicationInfo().icon;
        mBuilder.setContentTitle(title).setSmallIcon(icon);

        // start to download apk file
        final String urlStr = intent.getStringExtra(PARAM_APK_URL);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // ACServer.url turns the extra into the full address; a malformed result throws and
            // lands in the catch below.
            final URL url = new URL(ACServer.url(urlStr));
            final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // 不接受压缩:手动设定的压缩格式不会被自动解压,写出的APK将无法安装
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            // getContentLength gives -1 when the server sends no length, which keeps progress at 0
            // below.
            final long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            in = urlConnection.getInputStream();
            final File dir = new File(ACConst.CACHE_DIR_APK);
            // The file name is the last path segment, e.g. /files/app-1.2.apk gives app-1.2.apk;
            // reading ACConst.CACHE_DIR_APK first initializes ACConst, whose static block handles
            // the cache directories.
            final String apkName  = url.getPath().substring(url.getPath().lastIndexOf("/") + 1);
            final File apkFile = new File(dir, apkName);
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int oldProgress = 0;
            while ((byteread = in.read(buffer)) != -1)
            {
                bytesum += byteread;
                out.write(buffer, 0, byteread);
                // Whole percent computed in long math so large files don't overflow int: 2,600,000
                // of 5,000,000 bytes gives 260,000,000 / 5,000,000 = 52.
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // 如果进度与之前进度相等，则不更新
                if (progress != oldProgress) {
                    updateProgress(progress);
                }
                oldProgress = progress;
            }
            // update the notification to notify users to install
            mBuilder.setContentText(this.getString(R.string.download_success)).setProgress(0, 0,
                    false);
            // install the apk
            final Intent installAPKIntent = new Intent(Intent.ACTION_VIEW); 
            // Sets mode 644 on the file in a separate process so the package installer can read it
            // from the app's directory; the process is started but not waited on.
            String[] command={"chmod","644",apkFile.toString()};
            ProcessBuilder builder=new ProcessBuilder(command);  
            builder.start();
            installAPKIntent.setDataAndType(Uri.fromFile(apkFile),    
                        "application/vnd.android.package-archive");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending-intent slot, so
            // tapping the finished notification opens the installer on this file.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installAPKIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            final Notification noti = mBuilder.build();
            // Replaces all flags with auto-cancel so the notice disappears when tapped; id 0 is
            // shared with updateProgress and NotifyUpdate, so this replaces the progress notice.
            noti.flags = Notification.FLAG_AUTO_CANCEL;
            mNotifyManager.notify(0, noti);
        } catch (final Exception e) {
            // Any failure, from building the URL to writing the file, is only logged.
            Log.e(TAG, "download apk file error", e);
        } finally {
            // Each stream is closed in its own try, so an error closing the file still lets the
            // network stream close.
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    Log.e(TAG, "DownloadService", e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    Log.e(TAG, "DownloadService", e);
                }
            }
        }
    }

    /**
     * Shows the percent text with a determinate 0–100 bar, sets an empty-Intent pending intent
     * (FLAG_CANCEL_CURRENT) as the content intent, and reposts notification id 0.
     */
    private void updateProgress(final int progress) {
        mBuilder.setContentText(this.getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotifyManager.notify(0, mBuilder.build());
    }
}
