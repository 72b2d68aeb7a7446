/*
 * Stand-in for the app's bundled ZXing barcode scanner screen (zxing.android.CaptureActivity).
 * The real one reads the student card's code through the camera, which this host does not have:
 * this plain screen takes the code as typed text instead. Started for a result (with extra
 * "result" = true), it returns the text as "codedContent" with RESULT_OK.
 */
package com.dorteno.maipuxiaoyuan.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
            setResult(RESULT_OK, new Intent().putExtra("codedContent", code.getText().toString().trim()));
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
