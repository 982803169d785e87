// Stand-in for the versionchecklib library (com.allenliu.versionchecklib), not served by any registry here.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final UIData uiData;
    private ForceUpdateListener forceUpdateListener;
    private boolean forceRedownload = false;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        // In this stub the prompt is a plain AlertDialog on the caller's context with fixed
        // 立即下载/取消 buttons, unlike the library, which shows its own dialog activity.
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (forceUpdateListener != null) {
                            forceUpdateListener.onShouldForceUpdate();
                        }
                    }
                })
                .show();
    }

    /**
     * In this stub the APK is saved under the cache folder and the outcome is only a toast. The
     * library itself goes on to open the system installer for the downloaded file.
     */
    private void download(final Context context) {
        final String url = uiData.getDownloadUrl();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = downloadFile(context, url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, ok ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private boolean downloadFile(Context context, String url) {
        File file = null;
        try {
            URL u = new URL(url);
            String path = u.getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                name = "update.apk";
            }
            File dir = new File(context.getCacheDir(), "versionchecklib");
            file = new File(dir, name);
            if (file.exists() && !forceRedownload) {
                return true;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            try {
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) {
                    return false;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            return true;
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            return false;
        }
    }
}
