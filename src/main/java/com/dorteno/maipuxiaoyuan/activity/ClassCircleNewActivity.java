/*
 * Publishes a class-circle post made of text, up to nine picked pictures and one required tag.
 * Tags come from the school's label list, or from lableMsg when the "tag" extra is set; the first
 * tag returned is selected automatically. On publish, uploadNext uploads the pictures one at a
 * time and uses the size of urls as the index of the next picture. Once every picture has a URL,
 * sendMsg posts a single JSON "data" field that holds the post and its picture details. Every
 * failure goes through failed, which hides the dialog and enables the publish button again.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.CircleTagAdapter;
import com.dorteno.maipuxiaoyuan.adapter.ImageAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.CircleLableBean;
import com.dorteno.maipuxiaoyuan.bean.CircleMsgBean;
import com.dorteno.maipuxiaoyuan.bean.LocalTagBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.PicUploadResultBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 发布班级圈动态: 文字、最多 9 张图片 (先逐张上传) 和一个标签。
 * extra "tag" 不为空时 (首页活动) 只能选这些标签 (lableMsg), 否则为学校的标签 (getCircleLable)。
 */
public class ClassCircleNewActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to recognise the picker started by pickImage.
     */
    private static final int REQUEST_PICK = 100;
    private EditText ed_content;
    private ImageAdapter imageAdapter;
    private CircleTagAdapter tagAdapter;
    private List<CircleLableBean.DataBean> tags = new ArrayList<>();
    /** 选中的标签 */
    private LocalTagBean tag = new LocalTagBean();
    /**
     * URLs of uploaded pictures, in upload order. Its size is also the index of the next picture
     * to upload, which is why publish clears it first.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_circle_new);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
        ed_content = (EditText) findViewById(R.id.ed_content);
        // The adapter owns the picked ImageItems. pickImage, publish and uploadNext all read its
        // list.
        imageAdapter = new ImageAdapter(this, new ArrayList<ImageItem>());
        ((GridView) findViewById(R.id.gv_pics)).setAdapter(imageAdapter);
        tagAdapter = new CircleTagAdapter(this, tags);
        GridView gv_tags = (GridView) findViewById(R.id.gv_tags);
        gv_tags.setAdapter(tagAdapter);
        gv_tags.setOnItemClickListener((parent, view, position, id) -> selectTag(position));
        String preset = getIntent().getStringExtra("tag");
        if (TextUtils.isEmpty(preset)) {
            // MyObserver typed to CircleLableBean gets an already parsed bean. The preset branch
            // below has to convert the response by hand.
            HttpUtils.getInstance().getCircleLable(MyApplication.getStudent().getSchoolId(), new MyObserver<CircleLableBean>(this) {
                @Override
                public void onNext(CircleLableBean bean) {
                    super.onNext(bean);
                    showTags(bean);
                }
            });
        } else {
            // A plain Observer<Object> gets an untyped value. An error here only shows a toast.
            HttpUtils.getInstance().lableMsg(preset, new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object o) {
                    Gson gson = new Gson();
                    // Converts the untyped value by turning it back into JSON and parsing that as
                    // CircleLableBean, so a map with status, msg and data keys fills the bean's
                    // fields.
                    showTags(gson.fromJson(gson.toJson(o), CircleLableBean.class));
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(ClassCircleNewActivity.this, "标签加载失败，请稍后再试!");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    private void showTags(CircleLableBean bean) {
        // A non-ok status or null data keeps the current tags and shows the server's msg.
        if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
            // The list is cleared and refilled in place because tagAdapter holds this same list
            // object.
            tags.clear();
            tags.addAll(bean.getData());
            if (!tags.isEmpty()) {
                // Selecting the first tag here means publish never stops for a missing tag once
                // the server has returned at least one.
                selectTag(0);
            }
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    private void selectTag(int position) {
        // Copies the code and name into tag, which publish checks and sendMsg sends. setChecked
        // moves the highlight in the grid.
        tag.setLableCode(tags.get(position).getCode());
        tag.setLableName(tags.get(position).getName());
        tagAdapter.setChecked(position);
    }

    /**
     * 图片格子里的 + 号: 打开相册选图, 最多凑满 9 张
     */
    public void pickImage() {
        // The limit is the room left. For example, 4 pictures already chosen gives a limit of 5,
        // and 9 chosen gives 0.
        ImagePicker.getInstance().setSelectLimit(9 - imageAdapter.getList().size());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this picker with the items result code and non-null data are used.
        // Cancelling leaves the grid unchanged.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            imageAdapter.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
        }
    }

    private void publish() {
        // Text or at least one picture is enough; the post is refused only when both are empty.
        if (TextUtils.isEmpty(ed_content.getText().toString().trim()) && imageAdapter.getList().isEmpty()) {
            ToastUtil.showToast(this, "请输入要发布的内容");
            return;
        }
        if (TextUtils.isEmpty(tag.getLableCode())) {
            ToastUtil.showToast(this, "请选择标签");
            return;
        }
        // The button stays disabled until success closes the screen or failed enables it again, so
        // a second publish cannot start during uploads.
        findViewById(R.id.tv_publish).setEnabled(false);
        ShowDialog("正在发布...");
        // Clearing urls restarts uploads from the first picture, so a retry after a failure
        // uploads every picture again.
        urls.clear();
        uploadNext();
    }

    /**
     * 逐张上传图片, 全部上传完后发布
     */
    private void uploadNext() {
        // The chain ends when urls has one entry per picture. With no pictures this is true at
        // once, and the post goes out as text only. With 3 pictures, indexes 0, 1 and 2 are
        // uploaded; then urls.size() is 3 and sendMsg runs.
        if (urls.size() == imageAdapter.getList().size()) {
            sendMsg();
            return;
        }
        File file = new File(imageAdapter.getList().get(urls.size()).path);
        HttpUtils.getInstance().uploadPic(file, new MyObserver<PicUploadResultBean>(this) {
            @Override
            public void onNext(PicUploadResultBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                    urls.add(bean.getData().getUrl());
                    // The recursive call makes the uploads strictly sequential: each one starts
                    // only after the previous one succeeded.
                    uploadNext();
                } else {
                    // A non-ok upload stops the chain. URLs already uploaded stay in urls until
                    // the next publish clears them.
                    failed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed("图片上传失败，请稍后再试!");
            }
        });
    }

    private void sendMsg() {
        // LinkedHashMap keeps insertion order, so Gson writes the keys in the order they are put
        // here.
        Map<String, Object> evastudent = new LinkedHashMap<>();
        evastudent.put("parentid", MyApplication.getAccount().getmId());
        evastudent.put("studentid", MyApplication.getStudent().getmId());
        evastudent.put("content", ed_content.getText().toString().trim());
        evastudent.put("labelcode", tag.getLableCode());
        evastudent.put("type", 1);
        evastudent.put("status", 1);
        // One detail entry per uploaded URL, in the same order as the pictures in the grid.
        List<Map<String, Object>> details = new ArrayList<>();
        for (String url : urls) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("resurl", url);
            detail.put("type", 2);
            details.add(detail);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("evastudent", evastudent);
        data.put("evaResDetail", details);
        Map<String, String> map = new HashMap<>();
        // The whole structure is sent as one JSON string named data, shaped like
        // {"evastudent":{...},"evaResDetail":[{"resurl":...,"type":2}]}.
        map.put("data", new Gson().toJson(data));
        HttpUtils.getInstance().publicCircleMsg(map, new MyObserver<CircleMsgBean>(this) {
            @Override
            public void onNext(CircleMsgBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    // On success the dialog is dismissed here rather than through failed, because
                    // the screen closes and the button does not need to come back.
                    dismissDialog();
                    ToastUtil.showToast(ClassCircleNewActivity.this, "发布成功");
                    finish();
                } else {
                    failed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                failed("发布失败，请稍后再试!");
            }
        });
    }

    /**
     * Shared by upload and publish failures. It hides the dialog, enables publish again so the
     * user can retry, and shows msg.
     */
    private void failed(String msg) {
        dismissDialog();
        findViewById(R.id.tv_publish).setEnabled(true);
        ToastUtil.showToast(this, msg);
    }
}
