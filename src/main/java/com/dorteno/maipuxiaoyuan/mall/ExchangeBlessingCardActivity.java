/*
 * Shows a blessing card for giving an already-exchanged gift to one teacher, then sends it.
 * onCreate reads the gift, count, price and teacher from the extras and fills the card's fixed
 * lines. initData then loads the list of card texts, shows the first one by default, and a tap on
 * the change row picks another at random. mDescribeList and mDescribeId are the state shared
 * between the load, the change row and the submit. submitTribute sends whichever text id is
 * current when the button is tapped, and a successful send closes this screen along with
 * ChoiseTeacherActivity.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TributeDescribeBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 礼品库献礼的祝福卡：把已兑换的礼品送给老师 (不再扣麦粒，type=2)
 */
public class ExchangeBlessingCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the chosen card text, always prefixed with eight spaces as an indent.
     */
    private TextView mConentTv;
    private Button mSubmitBtn;
    private String mGiftId;
    /**
     * mGiftCount and mSinglePrice arrive as text and are parsed only at submit, where they produce
     * total_value.
     */
    private String mGiftCount;
    private String mSinglePrice;
    private String mGiftName;
    /**
     * Read from the "teacherBean" extra as a Serializable. Its name and courses fill the card, and
     * its mId becomes tid in the request.
     */
    private TearchFriendsBean.DataBean mTeacherBean;
    /**
     * Null until initData's reply arrives. The change row checks for that before it picks a text.
     */
    private List<TributeDescribeBean.DescribeBean> mDescribeList;
    /**
     * Id of the text currently on the card. It changes every time the text changes, so the submit
     * names the text the parent is looking at.
     */
    private String mDescribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blessing_crad);
        ((TextView) findViewById(R.id.tv_title)).setText("祝福卡");
        mConentTv = findViewById(R.id.blessing_conentTv);
        mSubmitBtn = findViewById(R.id.blessing_submitBtn);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.blessing_changetoChangeLl).setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);

        // These keys must match what the starting screen put in: giftId, giftCount, singlePrice,
        // flowerName and teacherBean. The gift's name travels under flowerName.
        Bundle bundle = getIntent().getExtras();
        mGiftId = bundle.getString("giftId");
        mGiftCount = bundle.getString("giftCount");
        mSinglePrice = bundle.getString("singlePrice");
        mGiftName = bundle.getString("flowerName");
        mTeacherBean = (TearchFriendsBean.DataBean) bundle.getSerializable("teacherBean");

        ((TextView) findViewById(R.id.blessing_toNameTv)).setText("To:" + mTeacherBean.getUserName() + "(" + mTeacherBean.getCourses() + ")");
        ((TextView) findViewById(R.id.blessing_countTv)).setText("        数量：" + mGiftCount);
        ((TextView) findViewById(R.id.blessing_fromNameTv)).setText(MyApplication.getStudent().getStudentName() + sp.getString("relate", ""));
        ((TextView) findViewById(R.id.blessing_sendDateTv)).setText(new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis()));
        // Runs last, after the fixed lines are set, so only the card text waits on the request.
        initData();
    }

    private void initData() {
        HttpUtils.getInstance().getTributeDescribe(new MyObserver<TributeDescribeBean>() {
            @Override
            public void onNext(TributeDescribeBean bean) {
                super.onNext(bean);
                // Only status "ok" counts as success. Any other status shows the returned msg and
                // leaves mDescribeList null.
                if ("ok".equals(bean.getStatus())) {
                    mDescribeList = bean.getData();
                    // Shows the first text as the default and records its id, so a submit without
                    // tapping change still names a text.
                    mConentTv.setText("        " + mDescribeList.get(0).getContent());
                    mDescribeId = mDescribeList.get(0).getmId();
                } else {
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load leaves mDescribeList null, so the change row then does nothing.
                Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.blessing_changetoChangeLl:
                if (mDescribeList != null && mDescribeList.size() > 0) {
                    // nextInt returns a value from 0 to size - 1; for example, size 4 gives 0, 1,
                    // 2 or 3. The text already shown can come up again.
                    int i = new Random().nextInt(mDescribeList.size());
                    mConentTv.setText("        " + mDescribeList.get(i).getContent());
                    mDescribeId = mDescribeList.get(i).getmId();
                }
                break;
            case R.id.blessing_submitBtn:
                submitTribute();
                break;
        }
    }

    /**
     * 送礼 (礼品库中的礼品)
     */
    private void submitTribute() {
        // Disabled first so that a second tap cannot send the gift twice while the request runs.
        // Both failure paths enable it again.
        mSubmitBtn.setEnabled(false);
        ShowDialog("加载中...");
        Map<String, String> map = new HashMap<>();
        // sid and pid come from MyApplication's current student and current account.
        map.put("sid", MyApplication.getStudent().getmId());
        map.put("pid", MyApplication.getAccount().getmId());
        map.put("count", mGiftCount);
        map.put("tid", mTeacherBean.getmId());
        map.put("gift_id", mGiftId);
        // Float times int. For example, singlePrice "2.5" and giftCount "3" give 7.5f,
        // String.valueOf turns that into "7.5", and that text goes through
        // CommonUtils.checkPointKeepTwoDecimal before it is sent.
        map.put("total_value", CommonUtils.checkPointKeepTwoDecimal(String.valueOf(Float.parseFloat(mSinglePrice) * Integer.parseInt(mGiftCount))));
        map.put("describe_id", mDescribeId);
        map.put("type", "2");
        HttpUtils.getInstance().submitTribute(map, new MyObserver<BaseNewBean>() {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                // Dismissed on every reply, before the status is checked, so the dialog never
                // outlives the request.
                dismissDialog();
                if ("ok".equals(bean.getStatus())) {
                    // A Toast with a custom view, centered and shown long, carries the success
                    // text with the teacher's name styled through Html.fromHtml.
                    Toast suc = new Toast(ExchangeBlessingCardActivity.this);
                    View sucView = LayoutInflater.from(ExchangeBlessingCardActivity.this).inflate(R.layout.toast_blessing_success, null);
                    ((TextView) sucView.findViewById(R.id.toast_blessingSucTv)).setText(Html.fromHtml("您已成功赠送给<span style='color:#4bc975'>"
                            + mTeacherBean.getUserName() + "</span>老师" + mGiftCount + "个" + mGiftName + "，<br />老师会随之收到您的祝福与麦粒！"));
                    suc.setView(sucView);
                    suc.setDuration(Toast.LENGTH_LONG);
                    suc.setGravity(Gravity.CENTER, 0, 0);
                    suc.show();
                    // Hands ChoiseTeacherActivity.class to MyApplication's finishActivity, then
                    // finishes this screen, so the flow ends after one successful gift.
                    MyApplication.getInstance().finishActivity(ChoiseTeacherActivity.class);
                    finish();
                } else {
                    // The button is enabled again only here and in onError. On success the screen
                    // finishes instead.
                    mSubmitBtn.setEnabled(true);
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                // Re-enabled so the parent can try again after a network or parse failure.
                mSubmitBtn.setEnabled(true);
                Toast.makeText(context, "献礼失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
