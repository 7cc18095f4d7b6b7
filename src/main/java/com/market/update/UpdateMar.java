/*
 * Drives the update prompt and shows download progress. init must supply a Context before
 * startUpdate, which checks the UpdateBean and the network and then shows an UpdateProgressDialog.
 * The confirm button captures the dialog's progress views and starts UpdateDownloadService. As the
 * service's Watcher, this class receives progress and failure from the service thread, and the
 * listener given to startUpdate is told whenever the flow ends without an install.
 */
package com.market.update;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.market.liwanjia.util.Logs;
import com.market.update.entity.MyUpdateAppListener;
import com.market.update.entity.UpdateBean;
import com.market.update.entity.UpdateUtil;
import com.market.update.watch.Watcher;
import com.market.update.weight.UpdateProgressDialog;

public class UpdateMar implements Watcher {
    private Context mContext;
    private static UpdateMar instance;
    private String localVersonName;

    private UpdateMar() {
    }

    /**
     * Lazily creates the single shared instance; the service fetches the same object through this
     * method to register it as a watcher.
     */
    public static UpdateMar getInstance() {
        if (instance == null) {
            synchronized (UpdateMar.class) {
                if (instance == null) {
                    instance = new UpdateMar();
                }
            }
        }
        return instance;
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        // Stores the current app version name, which is passed to the service as versionNameold.
        localVersonName = UpdateUtil.getVersionNameForApp(mContext);
    }

    public void startUpdate(UpdateBean updateBean, MyUpdateAppListener myUpdateAppListener) {
        // The listener is saved before validation so the failure paths below can report through
        // it.
        mMyUpdateAppListener = myUpdateAppListener;
        if (updateBean == null) {
            Logs.e("UPDATE_LOG", "更新失败，updateBean is null.");
            updateCallback();
            return;
        }
        if (UpdateUtil.isNetworkAvailable(mContext)) {
            showDialog(updateBean);
        } else {
            Logs.e("UPDATE_LOG", "更新失败，手机无法连接网络！");
            updateCallback();
        }
    }

    private UpdateProgressDialog.Builder builder;
    private MyUpdateAppListener mMyUpdateAppListener;
    private ProgressBar progressBar;
    private TextView proNum;
    private TextView percentTextView;
    private Handler handler;

    private void showDialog(final UpdateBean updateBean) {

        builder = new UpdateProgressDialog.Builder(mContext);
        builder.setVersionName("更新版本：" + updateBean.getVersion());
        // Semicolons in the update notes become line breaks, so "fix A;fix B" shows as two lines.
        String content = updateBean.getContent().replace(";", "\n");

        builder.setContentMsg(content);
        // Only the exact string "1" counts as constraint; the value is passed to create.
        boolean constraint = "1".equals(updateBean.getConstraint());
        builder.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCallback();
            }
        });
        builder.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress views are captured only when the user confirms, and
                // updateCurrentProgress draws nothing until then.
                progressBar = builder.getProgressBar();
                proNum = builder.getNumTextView();
                percentTextView = builder.getproTextView();
                download(updateBean.getUpdateUrl(), updateBean.getVersion());
            }
        });
        builder.create(constraint).show();
    }

    private void download(String downloadUrl, String newVersionName) {
        Intent intent = new Intent(mContext, UpdateDownloadService.class);
        intent.putExtra("url", downloadUrl);
        intent.putExtra("versionName", newVersionName);
        intent.putExtra("versionNameold", localVersonName);
        mContext.startService(intent);
    }

    @Override
    public void updateCurrentProgress(final int progress) {
        // Runs on the download thread. A value of 100 closes the dialog. Other values are posted
        // to the main looper because views may only be touched there; for example, 52 shows "52%"
        // and "52/100".
        if (builder != null) {
            if (progressBar != null && percentTextView != null && proNum != null) {
                if (progress == 100) {
                    if (builder != null) {
                        builder.dismiss();
                    }
                } else {
                    handler = new Handler(mContext.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            percentTextView.setText(String.valueOf(progress) + "%");
                            proNum.setText(String.valueOf(progress) + "/" + "100");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void updateExceptionClosed() {
        Logs.i("UPDATE_LOG", "下载更新失败！");
        if (builder != null) {
            builder.dismiss();
        }
        // Besides closing the dialog, a failure also ends the flow for the listener.
        updateCallback();
    }

    private void updateCallback() {
        if (mMyUpdateAppListener != null) {
            mMyUpdateAppListener.UpdateStateCallback();
        }
    }
}
