/*
 * Downloads an update package in the background and opens the system installer on it.
 * onStartCommand turns away new starts while UpdateConfig reports a download in progress.
 * onHandleIntent sets that flag, registers the UpdateMar singleton as a watcher, and fetches the
 * "url" extra with a blocking OkHttp call on the IntentService worker thread. Progress, failure
 * and completion reach UpdateMar only through the MyConcreteWatched instance, and the finally
 * block clears the downloading flag whatever the outcome.
 */
package com.market.update;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.market.liwanjia.util.Logs;
import com.market.update.entity.UpdateConfig;
import com.market.update.watch.MyConcreteWatched;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDownloadService extends IntentService {
    private MyConcreteWatched mywatch;
    private UpdateMar upmar;

    public UpdateDownloadService() {
        super("DownloadServiceYg");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returning START_NOT_STICKY without calling super means the intent is never queued, so a
        // request made during a download is dropped rather than run afterwards.
        if (UpdateConfig.isDownloading()){
            return START_NOT_STICKY;
        }else{
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set before the request so that starts arriving later are turned away in onStartCommand.
        UpdateConfig.setDownloading(true);
        upmar = UpdateMar.getInstance();
        startObserve();
        requestDownLoadApkForOkHttp(intent.getStringExtra("url"));
    }

    private void requestDownLoadApkForOkHttp(String downUrl) {
        OkHttpClient downloadOkhttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(downUrl)
                .build();
        InputStream is = null;
        // Reads up to 1 MiB per call; a read may return fewer bytes, and only len bytes are
        // written.
        byte[] buf = new byte[1024 * 1024];
        int len;
        FileOutputStream fos = null;
        try {
            Response response = downloadOkhttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                updateExceptionClosed();
                Logs.i("UPDATE_LOG","下载APK失败！");
                return;
            }
            Logs.d("UPDATE_LOG","开始下载apk");
            long total = response.body().contentLength();
            File file = UpdateConfig.getFileDir(getApplicationContext());
            if (file == null) {
                Logs.e("UPDATE_LOG", "APP下载路径出错，请检查！");
                return;
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is fixed, so each download overwrites the previous one in that
            // directory.
            file = new File(file, "ygshopkeeper.apk");
            fos = new FileOutputStream(file);

            is = response.body().byteStream();
            long sum = 0;
            int currentProgress = 0, lastProgress = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                fos.flush();
                // Integer percent of bytes read so far. With total 2,000,000 and a first read of
                // 1,048,576 bytes, 104,857,600 / 2,000,000 gives 52. Watchers hear only changes,
                // so several reads within the same percent send a single update.
                currentProgress = (int) (sum * 100 / total);
                if (currentProgress != lastProgress) {
                    updateObserverProgress(currentProgress);
                }
                lastProgress = currentProgress;
            }
            downloaded(file);
        } catch (IOException e) {
            e.printStackTrace();
            Logs.e("UPDATE_LOG",e);
            updateExceptionClosed();
        } finally{
            // finally also runs after the early returns above, so the flag is reset on every path.
            UpdateConfig.setDownloading(false);
            Logs.i("UPDATE_LOG", "关闭io流,弹窗");
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logs.e("UPDATE_LOG", e);
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logs.e("UPDATE_LOG", e);
                    e.printStackTrace();
                }
            }
        }
    }

    private void downloaded(File file) {
        // Makes the file readable to other processes before it is handed to the installer. If
        // chmod fails to start, the error is logged and installation still proceeds.
        String[] arg = new String[]{"chmod", "644", file.toString()};
        ProcessBuilder builder = new ProcessBuilder(arg);
        try {
            builder.start();
        } catch (IOException e) {
            Logs.e("UPDATE_LOG",e);
            e.printStackTrace();
        }
        Intent intente = new Intent(Intent.ACTION_VIEW);
        intente.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileProvider", file);
            intente.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intente.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intente.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Watchers are detached before the installer starts, so UpdateMar receives no further
        // calls from this download.
        removeAllObserver();
        getApplicationContext().startActivity(intente);
    }

    //开始监听
    private void startObserve() {
        mywatch = new MyConcreteWatched();
        if (upmar != null) {
            mywatch.addWatcher(upmar);
        }
    }

    //通知观察者，更新下载进度条
    private void updateObserverProgress(int currentProgress) {
        if (mywatch != null) {
            mywatch.notifyWatchers(currentProgress);
        }
    }

    //通知更新下载异常，并关闭相关对话框
    private void updateExceptionClosed() {
        if (mywatch != null) {
            mywatch.updateExceptionClosed();
        }
    }

    //清除所有观察者
    private void removeAllObserver() {
        if (mywatch != null) {
            mywatch.removeAllWatcher();
            mywatch = null;
        }
    }
}
