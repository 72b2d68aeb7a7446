/*
 * Shows one mall gift, chosen by the "giftId" extra, and lets the user pick a count to exchange
 * for 麦粒 or to offer as tribute. onCreate binds the views, initView attaches a text watcher to the
 * count field, and initData fetches the gift detail. setData then copies the gift's price, the
 * user's balance and the stock into fields. The text watcher, the plus and minus buttons and
 * checkMaili all test the count against those three fields, and each of them updates mTotalPrice
 * as price times count. Exchange asks for confirmation and then posts the exchange, while tribute
 * passes the count and total on to ChoiseTeacherActivity.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.dialog.IntegralEnoughDialog;
import com.dorteno.maipuxiaoyuan.dialog.IntegralNotEnoughDialog;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.DialogConfirmClickListener;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.GiftDetailBean;
import com.dorteno.maipuxiaoyuan.utils.CommonUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 兑换/进贡礼物界面
 */


public class ExchangeTributeActivity extends BaseActivity {

    private static int TRIBUTE_TYPE = 1;
    private static int EXCHANGE_TYPE;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.exchangeTri_headIv)
    ImageView mHeadIv;
    @BindView(R.id.exchangeTri_flowerNameTv)
    TextView mFlowerNameTv;
    @BindView(R.id.exchangeTri_flowerPriceTv)
    TextView mFlowerPriceTv;
    @BindView(R.id.exchangeTri_delNumBtn)
    Button mDelNumBtn;
    @BindView(R.id.exchangeTri_numEt)
    EditText mNumEt;
    @BindView(R.id.exchangeTri_addNumBtn)
    Button mAddNumBtn;
    @BindView(R.id.exchangeTri_remainStockTv)
    TextView mRemainStockTv;
    @BindView(R.id.exchangeTri_headTotalPriceTv)
    TextView mHeadTotalPriceTv;
    @BindView(R.id.exchangeTri_totalPriceTv)
    TextView mTotalPriceTv;
    @BindView(R.id.exchangeTri_exchangeBtn)
    Button mExchangeBtn;
    @BindView(R.id.exchangeTri_tributeBtn)
    Button mTributeBtn;
    @BindView(R.id.exchangeTri_mailiIconIv)
    ImageView mMailiIconIv;
    @BindView(R.id.exchangeTri_describeTv)
    TextView mDescribeTv;
    @BindView(R.id.exchangeTri_headNumTv)
    TextView mHeadNumTv;
    private String mGiftId;
    /**
     * Gift detail from the server, passed on as the "bean" extra after a successful exchange.
     */
    private GiftDetailBean.GiftDetail mBean;
    /**
     * Balance, unit price and stock from the gift detail. They stay 0 until setData runs, so
     * before the request returns, any positive count fails the stock check in checkMaili (0 * n >
     * 0 is false, but n > 0 is true).
     */
    private float mUserGold = 0;
    /**
     * Unit price times the current count. It is recomputed after each count change and then read
     * by the exchange dialog and the tribute extras.
     */
    private float mTotalPrice = 0;
    private float mSinglePrice = 0;
    private int mTotalStock = 0;
    /**
     * Full gift name, used in the dialog text and the extras for the next screens, while the name
     * label shows at most 12 characters.
     */
    private String mFlowerName;
    //输入框改变前的数量，输入不合法时用来回退
    private String mPreNum;
    /**
     * Holds the last dialog built by showNotEnough; each call replaces it with a new instance.
     */
    private IntegralNotEnoughDialog mNotEnoughDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_tribute);
        ButterKnife.bind(this);
        // initView must run before initData, because it reads mGiftId from the intent and the
        // request sends that value as gift_id.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("兑换献礼");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGiftId = bundle.getString("giftId");
        }

        // Minus starts disabled; the text watcher enables it only once the count is above 1.
        mDelNumBtn.setEnabled(false);

        mNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs on every edit, including the watcher's own rollback setText calls.
                mPreNum = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString().trim();

                // Empty or non-numeric text makes parseInt throw, and the empty catch then leaves
                // the buttons and the total as they were.
                try {

                    int number = Integer.parseInt(num);
                    // A count of 0 is refused and the text from before the edit is put back; for
                    // example, replacing "3" with "0" in one edit restores "3".
                    if (number == 0) {
                        mNumEt.setText(mPreNum);
                        // Read back from the field: the nested call has already overwritten mPreNum
                        // with the refused text. If the restored text is empty, this parse throws
                        // and the rest of the method is skipped.
                        number = Integer.parseInt(mNumEt.getText().toString().trim());
                        showNotEnough("亲，请输入数量！");
                    } else if (number == 1) {
                        mDelNumBtn.setEnabled(false);
                        mAddNumBtn.setEnabled(true);
                    } else if (number > 1) {
                        mDelNumBtn.setEnabled(true);
                        mAddNumBtn.setEnabled(true);
                    }
                    // Reaching the stock exactly disables plus, overriding the enable set in the
                    // branch above.
                    if (number == mTotalStock) {
                        mAddNumBtn.setEnabled(false);
                    }
                    // Example: price 2.5, balance 10 and count 5 give 12.5 > 10, so the previous
                    // count is restored and the total below is computed from it.
                    if (mSinglePrice * number > mUserGold) {
                        mNumEt.setText(mPreNum);
                        number = Integer.parseInt(mNumEt.getText().toString().trim());
                        showNotEnough("亲，您的麦粒不足哦！");
                    }
                    // Tests the count left after the balance check, which may already be the
                    // restored value.
                    if (number > mTotalStock) {
                        mNumEt.setText(mPreNum);
                        number = Integer.parseInt(mNumEt.getText().toString().trim());
                        showNotEnough("亲，库存不足哦！");
                    }


                    // Reached only when every parse above succeeded, so the total always follows
                    // the count now in the field.
                    mTotalPrice = mSinglePrice * number;
                    mTotalPriceTv.setText(CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)));

                } catch (Exception e) {

                }
            }
        });
    }

    private void initData() {

        // The loading dialog is closed in both onNext and onError.
        ShowDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("gift_id", mGiftId);
        params.put("pid", String.valueOf(MyApplication.getAccount().getmId()));

        HttpUtils.getInstance().getGiftDetail(params, new MyObserver<GiftDetailBean>() {
            @Override
            public void onNext(GiftDetailBean giftDetailBean) {
                super.onNext(giftDetailBean);
                dismissDialog();
                // Any status other than "ok" shows the server message and closes the screen. A
                // network error only shows a toast and keeps the screen open with price, balance
                // and stock still 0.
                if (giftDetailBean.getStatus().equals("ok")) {
                    mBean = giftDetailBean.getData();
                    setData(giftDetailBean.getData());
                } else {
                    ToastUtil.showToast(context, giftDetailBean.getMsg());
                    finish();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void setData(GiftDetailBean.GiftDetail bean) {

        Glide.with(this).load(bean.getImgUrlDetail()).into(mHeadIv);
        // Names longer than 12 characters are cut to their first 12 plus "...", so a 15-character
        // name loses its last 3.
        mFlowerNameTv.setText((bean.getName().length() > 12 ? bean.getName().substring(0, 12) + "..." : bean.getName()));
        mFlowerName = bean.getName();
        mFlowerPriceTv.setText(CommonUtils.checkPointKeepTwoDecimal(String.valueOf(bean.getPrice())));
        mDescribeTv.setText(bean.getGiftDesc());
        mRemainStockTv.setText("剩余库存" + bean.getStock());

        // These three values drive every later count check and total.
        mSinglePrice = bean.getPrice();
        mUserGold = bean.getUserGold();
        mTotalStock = bean.getStock();

        // With a single item in stock the count cannot change, so both buttons and the field are
        // disabled.
        if (mTotalStock == 1) {
            mDelNumBtn.setEnabled(false);
            mAddNumBtn.setEnabled(false);
            mNumEt.setEnabled(false);
        }


        // Computes the first total from whatever count the field already holds; non-numeric text
        // leaves the total label untouched.
        String numStr = mNumEt.getText().toString().trim();
        try {
            int num = Integer.parseInt(numStr);
            mTotalPrice = mSinglePrice * num;
            mTotalPriceTv.setText(CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)));

        } catch (Exception e) {

        }


    }

    @OnClick({R.id.iv_back, R.id.exchangeTri_delNumBtn, R.id.exchangeTri_addNumBtn
            , R.id.exchangeTri_exchangeBtn, R.id.exchangeTri_tributeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.exchangeTri_delNumBtn:
                delNum();
                break;
            case R.id.exchangeTri_addNumBtn:
                addNum();
                break;
            case R.id.exchangeTri_exchangeBtn:
                exchangeGift();
                break;
            case R.id.exchangeTri_tributeBtn:
                tributeGift();
                break;
            default:
                break;
        }
    }


    /**
     * Needs a nonempty count that passes checkMaili before it opens the teacher selection screen
     * with type "tribute".
     */
    private void tributeGift() {
        String numStr = mNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            showNotEnough("亲，请输入献礼数量！");
            return;
        }
        try {
            final int num = Integer.parseInt(numStr);

            // checkMaili already shows its own dialog on failure, so this branch just returns.
            if (!checkMaili(num)) {
                return;
            }

            Intent intent000 = new Intent(this, ChoiseTeacherActivity.class);
            Bundle bundle00 = new Bundle();
            bundle00.putString("type", "tribute");
            bundle00.putString("giftId", mGiftId);
            bundle00.putString("flowerName", mFlowerName);
            bundle00.putString("giftCount", String.valueOf(num));
            // The total sent along is the mTotalPrice kept from the last count update, not one
            // computed from num here.
            bundle00.putString("totalValue", CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)));
            intent000.putExtras(bundle00);
            startActivity(intent000);
        } catch (Exception e) {

        }


    }

    private void exchangeGift() {
        String numStr = mNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            showNotEnough("亲，请输入兑换数量！");
            return;
        }

        try {
            final int num = Integer.parseInt(numStr);

            if (!checkMaili(num)) {
                return;
            }
            // The confirm text carries markup that colours the total and the count. Confirming
            // submits num, which is captured when the dialog is built.
            IntegralEnoughDialog dialog = new IntegralEnoughDialog.Builder()
                    .setContentStr("您确认花费<span style='color:#267fea'>" + CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)) + "</span>麦粒，兑换<span style='color:#267fea'>"
                            + num + "</span>个" + mFlowerName + "么？")
                    .setThemeResId(R.style.transparentFrameWindowStyle)
                    .setClickConfirmListener(new DialogConfirmClickListener<IntegralEnoughDialog>() {
                        @Override
                        public void onDialogConfirmClickListener(IntegralEnoughDialog dialog) {
                            submitGiftExchange(num);
                            dialog.dismiss();
                        }
                    }).Build(this);

            dialog.show();
        } catch (Exception e) {

        }


    }


    /**
     * Sends the user id, gift id and count. On "ok" it opens TributeDialogActivity with the gift
     * bean, count and name and closes this screen; any other status shows the server message and
     * keeps the screen open.
     */
    private void submitGiftExchange(final int num) {
        ShowDialog("提交中...");
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        params.put("gift_id", mGiftId);
        params.put("count", String.valueOf(num));

        HttpUtils.getInstance().giftExchange(params, new MyObserver<BaseNewBean>() {
            @Override
            public void onNext(BaseNewBean giftExchangeBean) {
                super.onNext(giftExchangeBean);
                dismissDialog();
                if (giftExchangeBean.getStatus().equals("ok")) {
                    Toast.makeText(context, "兑换成功！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ExchangeTributeActivity.this, TributeDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mBean);
                    bundle.putString("count", String.valueOf(num));
                    bundle.putString("flowerName", mFlowerName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtil.showToast(context, giftExchangeBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // As on the success path, the "提交中..." dialog is closed here.
                super.onError(e);
                dismissDialog();
                Toast.makeText(context, "兑换失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Returns true only if the count is nonzero, price times count fits the balance and the count
     * does not exceed stock. The checks run in that order, so only the first failure is shown.
     * Example: with price 3, balance 10 and stock 5, a count of 4 fails on balance because 12 >
     * 10.
     */
    private boolean checkMaili(int value) {
        if (value == 0) {
            showNotEnough("亲，请输入献礼数量！");
            return false;
        }

        if (mSinglePrice * value > mUserGold) {
            showNotEnough("亲，您的麦粒不足哦！");
            return false;
        }

        if (value > mTotalStock) {
            showNotEnough("亲，库存不足哦！");
            return false;
        }

        return true;
    }

    private void addNum() {
        String numStr = mNumEt.getText().toString().trim();
        // An empty field counts as 0, so plus turns it into 1.
        numStr = TextUtils.isEmpty(numStr) ? "0" : numStr;

        try {
            int num = Integer.parseInt(numStr);
            ++num;
            // setText triggers the text watcher, which checks the new count again and may roll it
            // back, so the count is read back from the field.
            mNumEt.setText(String.valueOf(num));
            num = Integer.parseInt(mNumEt.getText().toString().trim());

            mTotalPrice = mSinglePrice * num;
            mTotalPriceTv.setText(CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)));

            // Both buttons are re-enabled only when checkAddDelMaili passes. Otherwise it has
            // either disabled the button at the limit or shown the balance dialog.
            if (checkAddDelMaili(num)) {
                mAddNumBtn.setEnabled(true);
                mDelNumBtn.setEnabled(true);
            }
        } catch (Exception e) {
            // Reached when the field holds text that is not an integer.
            ToastUtil.showToast(this, "输入的数量格式不正确！");
        }
    }

    private void delNum() {
        String numStr = mNumEt.getText().toString().trim();
        numStr = TextUtils.isEmpty(numStr) ? "0" : numStr;

        try {
            int num = Integer.parseInt(numStr);
            // The count is never lowered below 1, so an empty input or a count of 1 is left as is.
            if (num <= 1) {
                return;
            }
            --num;
            // setText runs the text watcher, which sets the buttons for the new count before the
            // checks below.
            mNumEt.setText(String.valueOf(num));

            mTotalPrice = mSinglePrice * num;
            mTotalPriceTv.setText(CommonUtils.checkPointKeepTwoDecimal(String.valueOf(mTotalPrice)));
            if (checkAddDelMaili(num)) {
                mAddNumBtn.setEnabled(true);
                mDelNumBtn.setEnabled(true);
            }

        } catch (Exception e) {
            ToastUtil.showToast(this, "输入的数量格式不正确！");
        }
    }

    /**
     * Unlike checkMaili, this one changes button states: a count of 1 disables minus, reaching or
     * passing stock disables plus, and a balance overrun shows the dialog. It returns true only
     * between those limits; for example, stock 5 and count 5 returns false and disables plus.
     */
    private boolean checkAddDelMaili(int value) {

        if (value == 1) {
            mDelNumBtn.setEnabled(false);
            return false;
        }
        if (mSinglePrice * value > mUserGold) {
            showNotEnough("亲，您的麦粒不足哦！");
            return false;
        }

        if (value >= mTotalStock) {
            mAddNumBtn.setEnabled(false);
            return false;
        }
        return true;
    }

    private void showNotEnough(String text) {
        // Builds a new dialog on every call, and its confirm button only dismisses it.
        mNotEnoughDialog = new IntegralNotEnoughDialog.Builder()
                .setContentStr(text)
                .setThemeResId(R.style.transparentFrameWindowStyle)
                .setClickConfirmListener(new DialogConfirmClickListener<IntegralNotEnoughDialog>() {
                    @Override
                    public void onDialogConfirmClickListener(IntegralNotEnoughDialog dialog) {
                        dialog.dismiss();
                    }
                }).Build(this);
        mNotEnoughDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only drops the reference to the last dialog built.
        if (mNotEnoughDialog != null) {
            mNotEnoughDialog = null;
        }
    }
}
