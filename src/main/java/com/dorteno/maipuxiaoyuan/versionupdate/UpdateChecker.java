/*
 * Fetches a JSON version record from checkUrl and compares its versionCode with the installed
 * package's. A newer version opens a dialog whose confirm button opens the record's url; otherwise
 * a toast says the app is current. setCheckUrl must be called before checkForUpdates. A failed
 * request, malformed JSON and a missing package all end in the same failure toast.
 */
package com.dorteno.maipuxiaoyuan.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检查：从 checkUrl 取最新版本 {versionCode, updateMessage, url}，
 * 比本机版本新时弹框提示，确定后用浏览器打开下载地址；否则提示已是最新版本
 */
public class UpdateChecker {
    /**
     * The Activity is used for the toasts, the package lookup and the dialog.
     */
    private Activity context;
    private String checkUrl;

    public UpdateChecker(Activity context) {
        this.context = context;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public void checkForUpdates() {
        new AsyncHttpClient().get(checkUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject json = new JSONObject(content);
                    int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // Only a strictly greater code counts: a server code of 12 against an
                    // installed 11 shows the dialog, while 11 against 11 shows the up-to-date
                    // toast.
                    if (json.getInt("versionCode") > current) {
                        // optString turns a missing updateMessage into an empty message, but a
                        // missing url or versionCode throws JSONException and ends in the failure
                        // toast.
                        showUpdateDialog(json.optString("updateMessage"), json.getString("url"));
                    } else {
                        Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                // A request that fails, such as a network error, gives the same toast as a bad
                // answer.
                Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showUpdateDialog(String message, final String url) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW hands the parsed url to whichever installed app handles it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
