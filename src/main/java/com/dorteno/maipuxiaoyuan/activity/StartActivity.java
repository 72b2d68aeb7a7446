/*
 * Shows a start screen that fades in an image, then checks the storage permission, and finally
 * forwards to exactly one next screen and closes itself. The animation listener starts the
 * permission check when the fade ends. Once the permission is granted, or denied with no rationale
 * to show, swithActivity picks the destination. It picks from a first-start flag, the current
 * account, the current student and a saved registration step.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorteno.maipuxiaoyuan.MainActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentPhoneActivity;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentRelationActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

public class StartActivity extends Activity implements Animation.AnimationListener{
    private ImageView ivStart;
    /**
     * Matched in onRequestPermissionsResult so that results for any other request code are
     * ignored.
     */
    private int Request_Code=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);
        initView();
    }

    private void initView() {
        ivStart= (ImageView) findViewById(R.id.iv_start);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.start_alpha);
        ivStart.startAnimation(animation);
        // Registering the listener right after startAnimation still works, because the animation
        // only runs on later frames, so onAnimationEnd will fire.
        animation.setAnimationListener(this);
    }

    /**
     * 检查存储权限,未授予则申请
     */
    private void checkPermission() {
        // On devices where storage permission is granted at install time this check passes at
        // once, and the screen switches without a dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Request_Code);
        }else{
            swithActivity();
        }
    }
    /*
     * 判断要启动那个activity
     */
    public void swithActivity(){
        // The default of true means a fresh install, with no stored value, goes to the guide
        // screen.
        if (SPUtils.getBoolean(this, "isFirstStart", true)){
            goToNextActivity(GuideActivity.class);
        }else{
            Log.w("res_app", "islogin="+"start");
            MyApplication.getAccount();
            // TextUtils.isEmpty also treats null as empty, so an account whose id is null or "" is
            // handled like having no account at all.
            if (MyApplication.getAccount() != null && MyApplication.getAccount().getmId() != null && !TextUtils.isEmpty(MyApplication.getAccount().getmId())){
                SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
                // With a logged-in account but no student (or one without an id), registration is
                // unfinished; the saved step picks where to resume and defaults to "2", the phone
                // binding screen.
                if (MyApplication.getStudent() == null || MyApplication.getStudent().getmId() == null){
                    String step = preferences.getString("register_step", "2");
                    // For example, a saved step of "3" opens the relation screen, "ok" opens
                    // login, and "2", "1" or any other value falls through to phone binding.
                    if ("3".equals(step)){
                        goToNextActivity(BindStudentRelationActivity.class);
                    }else if ("ok".equals(step)){
                        goToNextActivity(LoginActivity.class);
                    }else {
                        goToNextActivity(BindStudentPhoneActivity.class);
                    }
                }else{
                    goToNextActivity(MainActivity.class);
                }
            }else{
                // No usable account id leads to the welcome screen.
                goToNextActivity(WelcomeActivity.class);
            }
        }
    }
    /*
     * 接收一个返回值,传递过去判断有没有同意
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==Request_Code){
            // Only one permission is requested, so this loop normally runs once. A denial asks
            // again, unless the user chose not to be asked again; then startup continues.
            for (int i:grantResults){
                if (i==PackageManager.PERMISSION_GRANTED){
                    Log.w("res_file", "ok");
                    swithActivity();
                }else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    checkPermission();
                    Log.w("res_file", "ok");
                }else{
                    swithActivity();
                }
            }
        }
    }

    /**
     * 跳转Activity
     */
    public void goToNextActivity(Class<?> cls){
        // Finishing right after starting the next screen removes the start screen from the back
        // stack, so Back cannot return to it.
        startActivity(new Intent(this,cls));
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 动画结束后检查权限
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // The check, and with it any navigation, waits until the fade has finished, so the start
        // image always shows for the full animation.
        checkPermission();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
