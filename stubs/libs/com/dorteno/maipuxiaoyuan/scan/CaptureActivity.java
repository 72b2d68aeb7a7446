/*
 * Stand-in for the app's older bundled barcode scanner screen (scan.CaptureActivity). The real one
 * reads the student card through the camera, which this host does not have: this plain screen
 * takes the code as typed text and hands it back the way the older registration screen expects,
 * by starting LogonRegisterStudentBound again with the code in the "result" extra.
 */
package com.dorteno.maipuxiaoyuan.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorteno.maipuxiaoyuan.LogonRegisterStudentBound;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("学生证上的编码");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Intent intent = new Intent(this, LogonRegisterStudentBound.class);
            intent.putExtra("result", code.getText().toString().trim());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
