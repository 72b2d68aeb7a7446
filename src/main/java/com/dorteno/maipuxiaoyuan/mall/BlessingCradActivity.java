/*
 * Shows a blessing card for sending a gift to a teacher and submits it. onCreate reads the gift,
 * count, price and teacher from the intent extras into fields and fills in the card, then initData
 * fetches the blessing texts and shows the first one. Tapping change calls exchangeDescribe, which
 * picks another text at random. mDescribeList and mDescribeId are the state these steps share, and
 * mDescribeId stays null until the first text arrives. Tapping submit posts every collected value
 * through submitTribute. On an "ok" reply it shows a centered success toast and closes this screen
 * and two earlier ones in the flow.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TributeDescribeBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BlessingCradActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.blessing_conentRl)
    FrameLayout mConentRl;
    @BindView(R.id.blessing_conentTv)
    TextView mConentTv;
    @BindView(R.id.blessing_toNameTv)
    TextView mToNameTv;
    @BindView(R.id.blessing_countTv)
    TextView mCountTv;
    @BindView(R.id.blessing_fromNameTv)
    TextView mFromNameTv;
    @BindView(R.id.blessing_sendDateTv)
    TextView mSendDateTv;
    @BindView(R.id.blessing_changetoChangeLl)
    LinearLayout mChangetoChangeLl;
    @BindView(R.id.blessing_submitBtn)
    Button mSubmitBtn;

    private String mGiftId;//礼物id
    private String mGiftCount;//礼物数量
    /**
     * Set from the serializable "teacherBean" extra; it supplies the name and courses shown on the
     * card and the tid sent on submit.
     */
    private TearchFriendsBean.DataBean mTeacherBean;
    /**
     * Total value exactly as passed in the "totalValue" extra; it is not recomputed here.
     */
    private String mTotalPrice;
    /**
     * Filled by initData on an "ok" reply; exchangeDescribe returns early while this is null.
     */
    private List<TributeDescribeBean.DescribeBean> mDescribeList;
    private SharedPreferences mConfig;
    /**
     * Id of the text now on the card, sent as describe_id; initData and exchangeDescribe update it
     * together with the shown text.
     */
    private String mDescribeId;
    private String mGiftName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blessing_crad);
        ButterKnife.bind(this);
        // Private preferences file "config"; only its "relate" entry is read, in initView.
        mConfig = getSharedPreferences("config", MODE_PRIVATE);
        initView();
        initData();
    }

    private boolean isDrawContentTex = false;

    private void initView() {
        tvTitle.setText("祝福卡");
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so a toast appears and the activity finishes;
        // the return only leaves initView.
        if (bundle == null) {
            Toast.makeText(context, "信息加载失败！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mGiftId = bundle.getString("giftId");
        mGiftCount = bundle.getString("giftCount");
        mTeacherBean = (TearchFriendsBean.DataBean) bundle.getSerializable("teacherBean");
        mTotalPrice = bundle.getString("totalValue");
        mGiftName = bundle.getString("flowerName");

        String realName = mTeacherBean.getUserName();
        String courses = mTeacherBean.getCourses();

        mToNameTv.setText("To:" + realName + "(" + courses + ")");
        // The leading spaces indent the count line, and the value is the raw giftCount string.
        mCountTv.setText("        数量：" + mGiftCount);
        // "relate" defaults to an empty string, so with no stored value the sender line is just
        // the student's name.
        String relate = mConfig.getString("relate", "");

        String fromName = MyApplication.getStudent().getStudentName() + relate;
        mFromNameTv.setText(fromName);

        // Today's date is shown as a four-digit year, then month and day, separated by slashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        mSendDateTv.setText(format.format(System.currentTimeMillis()));
    }

    private void initData() {
        HttpUtils.getInstance().getTributeDescribe(new MyObserver<TributeDescribeBean>() {

            @Override
            public void onNext(TributeDescribeBean bean) {
                super.onNext(bean);
                // Only status "ok" fills the card; any other status shows the server's message
                // instead.
                if ("ok".equals(bean.getStatus())) {
                    mDescribeList = bean.getData();
                    // The first text is shown by default and its id becomes mDescribeId, so a
                    // submit without pressing change sends that one.
                    mConentTv.setText("        " + mDescribeList.get(0).getContent());
                    mDescribeId = mDescribeList.get(0).getmId();
                } else {
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler serves all three bound views, and the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.blessing_changetoChangeLl, R.id.blessing_submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.blessing_changetoChangeLl:
                exchangeDescribe();
                break;
            case R.id.blessing_submitBtn:
                submitTribute();
                break;
        }
    }

    /**
     * 送礼
     */
    private void submitTribute() {
        // The button is disabled before the request so repeated taps cannot post the same gift
        // twice. Both failure paths enable it again, and success closes the screen.
        mSubmitBtn.setEnabled(false);
        ShowDialog("加载中...");
        // sid, pid and tid are the student, account and teacher ids; count, gift_id and
        // total_value pass the extras through unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("sid", String.valueOf(MyApplication.getStudent().getmId()));
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("count", mGiftCount);
        map.put("tid", String.valueOf(mTeacherBean.getmId()));
        map.put("gift_id", mGiftId);
        // String.valueOf on a null mTotalPrice yields the text "null" rather than a null value.
        map.put("total_value", String.valueOf(mTotalPrice));
        map.put("describe_id", mDescribeId);
        map.put("type", "1");
        HttpUtils.getInstance().submitTribute(map, new MyObserver<BaseNewBean>() {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                dismissDialog();
                if ("ok".equals(bean.getStatus())) {
                    // A Toast with a custom inflated view, long duration and centered gravity is
                    // used for success instead of a plain text toast.
                    Toast suc = new Toast(BlessingCradActivity.this);
                    View sucView = LayoutInflater.from(BlessingCradActivity.this).inflate(R.layout.toast_blessing_success, null);
                    TextView textView = (TextView) sucView.findViewById(R.id.toast_blessingSucTv);
                    // The message is HTML markup rendered by Html.fromHtml: the teacher name sits
                    // in a colored span and <br /> breaks the line. With a count of 3 it reads
                    // "…老师3个" followed by the gift name.
                    textView.setText(Html.fromHtml("您已成功赠送给<span style='color:#4bc975'>" + mTeacherBean.getUserName() + "</span>老师" + mGiftCount + "个" + mGiftName + "，<br />老师会随之收到您的祝福与麦粒！"));
                    suc.setView(sucView);
                    suc.setDuration(Toast.LENGTH_LONG);
                    suc.setGravity(Gravity.CENTER, 0, 0);
                    suc.show();
                    // The teacher chooser and gift exchange screens are closed along with this
                    // one, so Back does not return into the finished flow.
                    MyApplication.getInstance().finishActivity(ChoiseTeacherActivity.class);
                    MyApplication.getInstance().finishActivity(ExchangeTributeActivity.class);
                    finish();

                } else {
                    // Re-enabled so the user can retry after a reply that is not ok.
                    mSubmitBtn.setEnabled(true);
                    ToastUtil.showToast(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                mSubmitBtn.setEnabled(true);
                Toast.makeText(context, "献礼失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 换一换
     */
    private void exchangeDescribe() {
        if (mDescribeList == null) {
            return;
        }
        Random random = new Random();
        // Does nothing until descriptions have loaded; throws if the list is empty; may pick the
        // same text again.
        int anInt = random.nextInt(mDescribeList.size());
        mConentTv.setText("        " + mDescribeList.get(anInt).getContent());
        // The id is updated together with the text, so submit sends the id of the description on
        // screen.
        mDescribeId = mDescribeList.get(anInt).getmId();
    }
}
