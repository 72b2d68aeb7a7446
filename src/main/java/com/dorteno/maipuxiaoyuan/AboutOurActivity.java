/*
 * Displays an about page. Its back row closes the activity, its version label shows the app's
 * version name from the package manager, and its phone label opens a full-screen contact dialog.
 * That dialog has a call button, which tries a direct call and falls back to the dialer, and a
 * cancel button that dismisses it. Each tap on the phone label builds a fresh dialog and stores it
 * in the dialog field, which the cancel listener reads when pressed.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutOurActivity extends Activity {


    private TextView telephone_tView;
    private TextView tv_code;
    private Button tel_btn;
    private Button cancel_btn;
    private Dialog dialog;
    private TextView telephone_tv;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);

        initView();
    }

    private void initView() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.about_back);
        backLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        telephone_tView = (TextView) findViewById(R.id.telephone_tv);
        tv_code = (TextView) findViewById(R.id.tv_code);
        // getVersionName declares a checked Exception because the package lookup can throw
        // NameNotFoundException; on failure the trace is printed and tv_code keeps the text from
        // the layout.
        try {
            tv_code.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();

        }

        telephone_tView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showTelphoneDialog();
            }
        });
    }

    /**
     * 获取应用程序的版本名
     */
    private String getVersionName() throws Exception
    {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名，0表示不附加额外信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        // versionName is the value declared for this package in its manifest, returned as is.
        String version = packInfo.versionName;
        return version;
    }
    
    protected void showTelphoneDialog() {
    	Log.d("客服弹框", "---------");
		View view = getLayoutInflater().inflate(R.layout.service_pop, null);
		cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
		tel_btn = (Button) view.findViewById(R.id.tel_btn);

		// The cancel listener below dismisses through this field, so it closes whichever dialog
		// the latest call assigned.
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);

		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		tel_btn.setOnClickListener(new View.OnClickListener() {

			private Intent intent2;

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials straight away rather than opening the dialer, so it needs the
				// call-phone permission granted at runtime; without it the dialer is opened instead.
				intent2 = new Intent(Intent.ACTION_CALL);
				intent2.setData(Uri.parse("tel:"+"400-555-0100"));
				try {
					startActivity(intent2);
				} catch (SecurityException e) {
					// The same intent, still carrying the tel: URI, is reused with only its action
					// changed, so the dialer opens with the number filled in.
					intent2.setAction(Intent.ACTION_DIAL);
					startActivity(intent2);
				}
			}

		});


		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});


		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// x is zero and y is the display height in pixels; these offsets take effect only once
		// onWindowAttributesChanged receives wl below.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示大小
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);

		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
