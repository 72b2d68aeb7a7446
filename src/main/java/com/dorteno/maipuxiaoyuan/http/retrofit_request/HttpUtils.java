/*
 * Wraps one lazily built Retrofit client and offers one method per server endpoint. Each method
 * turns its arguments into a RequestApis call and subscribes the caller's Observer to it. Callers
 * reach the shared instance through getInstance. Every request method first calls initClient so
 * the Retrofit object exists, then asks Retrofit for a RequestApis implementation and hands the
 * resulting Observable to setSubscribe, where the request actually starts. Request methods return
 * the shared instance, so calls can be chained.
 */
package com.dorteno.maipuxiaoyuan.http.retrofit_request;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.dorteno.maipuxiaoyuan.bean.AttenDanceBean;
import com.dorteno.maipuxiaoyuan.bean.AttendanceRecordBean;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.BeforeActListBean;
import com.dorteno.maipuxiaoyuan.bean.BindKeyStuBean;
import com.dorteno.maipuxiaoyuan.bean.BindStuListBean;
import com.dorteno.maipuxiaoyuan.bean.CardFuncBean;
import com.dorteno.maipuxiaoyuan.bean.CircleIsNoReadBean;
import com.dorteno.maipuxiaoyuan.bean.CircleLableBean;
import com.dorteno.maipuxiaoyuan.bean.CircleMsgBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleBean;
import com.dorteno.maipuxiaoyuan.bean.ClassCircleReplyBean;
import com.dorteno.maipuxiaoyuan.bean.EvaluateRecoedBean;
import com.dorteno.maipuxiaoyuan.bean.FindPromptBean;
import com.dorteno.maipuxiaoyuan.bean.GradeClassBean;
import com.dorteno.maipuxiaoyuan.bean.GrowRoadBean;
import com.dorteno.maipuxiaoyuan.bean.LoginUserBean;
import com.dorteno.maipuxiaoyuan.bean.MsgListBean;
import com.dorteno.maipuxiaoyuan.bean.MsgMenuBean;
import com.dorteno.maipuxiaoyuan.bean.ParFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.ParentInfoBean;
import com.dorteno.maipuxiaoyuan.bean.QiNiuTokenBean;
import com.dorteno.maipuxiaoyuan.bean.SaveAppInfoBean;
import com.dorteno.maipuxiaoyuan.bean.SeriveTermBean;
import com.dorteno.maipuxiaoyuan.bean.SpiderDataBean;
import com.dorteno.maipuxiaoyuan.bean.StudentHonorsBean;
import com.dorteno.maipuxiaoyuan.bean.StudentQuaRepBean;
import com.dorteno.maipuxiaoyuan.bean.StudentSummaryBean;
import com.dorteno.maipuxiaoyuan.bean.SummaryRemarkBean;
import com.dorteno.maipuxiaoyuan.bean.TeacherInfoByPhoneBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.bean.TributeBoardListBean;
import com.dorteno.maipuxiaoyuan.bean.TributeDescribeBean;
import com.dorteno.maipuxiaoyuan.bean.UnReadBean;
import com.dorteno.maipuxiaoyuan.bean.UpdateVersionBean;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.javabean.BannerBean;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.javabean.ExamScoreBean;
import com.dorteno.maipuxiaoyuan.javabean.GiftDetailBean;
import com.dorteno.maipuxiaoyuan.javabean.GiftHomeBannerBean;
import com.dorteno.maipuxiaoyuan.javabean.GiftHomeListBean;
import com.dorteno.maipuxiaoyuan.javabean.GiftLibraryListBean;
import com.dorteno.maipuxiaoyuan.javabean.GroupRecordBean;
import com.dorteno.maipuxiaoyuan.javabean.GrowColumDataBean;
import com.dorteno.maipuxiaoyuan.javabean.MailiRecordListBean;
import com.dorteno.maipuxiaoyuan.javabean.MsgUnreadBean;
import com.dorteno.maipuxiaoyuan.javabean.PicUploadResultBean;
import com.dorteno.maipuxiaoyuan.javabean.RealteBean;
import com.dorteno.maipuxiaoyuan.javabean.RegisterTwoDataBean;
import com.dorteno.maipuxiaoyuan.javabean.ScheduleBean;
import com.dorteno.maipuxiaoyuan.javabean.StudentInfoBean;
import com.dorteno.maipuxiaoyuan.javabean.TributeRecordListBean;
import com.dorteno.maipuxiaoyuan.utils.TokenInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具类
 */

public class HttpUtils {

    /**
     * Shared instance created by getInstance and returned by every request method; stays null
     * until getInstance is first called.
     */
    static HttpUtils httpClient;
    /**
     * Built once by initClient and reused by all requests afterwards; null only before the first
     * initClient call.
     */
    private Retrofit retrofit;

    /**
     * Value in seconds, used for the connect, write and read timeouts alike, so each of those
     * phases has its own 15-second limit before the request fails.
     */
    private long DEFAULT_TIME_OUT = 15;

    /**
     * Building the instance also builds the Retrofit client, so the first getInstance call pays
     * the full OkHttp and Retrofit setup cost.
     */
    HttpUtils() {
        initClient();
    }

    public static HttpUtils getInstance() {
        // The first call creates the instance, and with it the Retrofit client; later calls take
        // the else branch and return the stored object unchanged.
        if (httpClient == null) {
            httpClient = new HttpUtils();
            return httpClient;
        } else {
            return httpClient;
        }
    }

    /**
     * 获取Retrofit对象
     *
     * @return
     */
    public Retrofit getClient() {
        // Makes sure the client exists before handing it out, so a caller can use the returned
        // Retrofit directly without first going through one of the request methods below.
        initClient();
        return retrofit;
    }

    /**
     * 初始化Retrofit请求参数
     */
    private void initClient() {
        // Only the first call does any work; once retrofit is set, every later call falls straight
        // through, which is why each request method can call this unconditionally.
        if (retrofit == null) {
            synchronized (HttpUtils.class) {
                // The OkHttp client is assembled first because Retrofit uses it as the transport
                // for every call made through RequestApis, including its timeouts and
                // interceptors.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                builder.writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                builder.readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS);
                // Application interceptors run in the order they are added, so TokenInterceptor
                // handles each request first, and the logging interceptor, when present, sees
                // whatever TokenInterceptor passes on down the chain.
                builder.addInterceptor(new TokenInterceptor());
                // Logging is added only when HttpUrlConfig.DEBUG is set, so otherwise requests
                // pass through TokenInterceptor alone; inside this branch the loggable flag
                // repeats the same condition and is therefore always true.
                if (HttpUrlConfig.DEBUG) {
                    builder.addInterceptor(new LoggingInterceptor
                            .Builder()//构建者模式
                            .loggable(HttpUrlConfig.DEBUG) //是否开启日志打印
                            .setLevel(Level.BASIC)
                            .log(4)
                            .request("Request")
                            .response("Response")
                            .build());
                }
                // Gson turns each JSON response into the type named by the RequestApis method. The
                // RxJava2 adapter lets those methods return Observable instead of Call. Relative
                // endpoint paths are resolved against HttpUrlConfig.BASE_URL.
                retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())//数据转换
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl(HttpUrlConfig.BASE_URL)
                        .build();
            }
        }
    }

    /**
     * Subscribing is what makes a Retrofit Observable issue its HTTP call, so nothing is sent
     * until this method runs; the request methods below all end here.
     */
    public <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        // The call itself runs on an io scheduler thread, and observeOn moves onNext, onError and
        // onComplete onto the Android main thread, so observers may update views directly. With
        // the RxJava2 adapter, timeouts, connection failures, non-2xx status codes and Gson parse
        // errors all arrive through onError.
        observable.subscribeOn(Schedulers.io())//被观察者，后台加载数据
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//观察者，更新界面
                .subscribe(observer);
    }

    /**
     * This is the pattern for every map-based request below: the map's entries go as-is to the
     * matching RequestApis method, which decides how they are sent. The observer receives the
     * parsed bean on the main thread.
     */
    public HttpUtils login(Map<String, String> map, final Observer<LoginUserBean> sub) {
        initClient();
        // retrofit.create returns a new RequestApis proxy on each call; the Observable it gives
        // back only describes the request until setSubscribe subscribes to it.
        Observable<LoginUserBean> observable = retrofit.create(RequestApis.class).login(map);
        setSubscribe(observable, sub);
        // Returns the shared instance rather than a result, because the response is delivered
        // asynchronously to the observer.
        return httpClient;
    }

    public HttpUtils sendVerCode(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        // The reply is parsed only as BaseNewBean, the plain result type shared by the write-style
        // calls here such as findPwd, modifyPwd, modifyTel, msgRead, deleteEva and giftExchange.
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).sendVerCode(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils serviceTerm(Map<String, String> map, Observer<SeriveTermBean> observer) {
        initClient();
        Observable<SeriveTermBean> observable = retrofit.create(RequestApis.class).serviceTerm(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils msgMenu(Map<String, String> map, Observer<MsgMenuBean> observer) {
        initClient();
        Observable<MsgMenuBean> observable = retrofit.create(RequestApis.class).msgMenu(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getParfriends(Map<String, String> map, Observer<ParFriendsBean> observer) {
        initClient();
        // Parent and teacher friend lists come from separate endpoints with separate result types,
        // ParFriendsBean here and TearchFriendsBean in getTearfriends, so each needs its own
        // observer type.
        Observable<ParFriendsBean> observable = retrofit.create(RequestApis.class).getParfriends(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getTearfriends(Map<String, String> map, Observer<TearchFriendsBean> observer) {
        initClient();
        Observable<TearchFriendsBean> observable = retrofit.create(RequestApis.class).getTearfriends(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils findPwd(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).findPwd(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils bindStudent(Map<String, String> map, Observer<RegisterTwoDataBean> observer) {
        initClient();
        // Unlike most write-style calls, the reply is parsed into RegisterTwoDataBean rather than
        // BaseNewBean, so the observer gets that bean's fields back.
        Observable<RegisterTwoDataBean> observable = retrofit.create(RequestApis.class).bindStudent(map);
        setSubscribe(observable, observer);
        return httpClient;
    }


    public HttpUtils modifyPwd(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).modifyPwd(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils modifyTel(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).modifyTel(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils msgRead(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).msgRead(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils saveAppInfo(Map<String, String> map, Observer<SaveAppInfoBean> observer) {
        initClient();
        Observable<SaveAppInfoBean> observable = retrofit.create(RequestApis.class).saveAppInfo(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*学生学期*/
    public HttpUtils getStudentTerms(Map<String, String> map, Observer<TermBean> observer) {
        initClient();
        Observable<TermBean> observable = retrofit.create(RequestApis.class).getStudentTerms(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*汇总栏目*/
    public HttpUtils getGrowTrack(Map<String, String> map, Observer<GrowColumDataBean> observer) {
        initClient();
        Observable<GrowColumDataBean> observable = retrofit.create(RequestApis.class).getGrowTrack(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getParentRemark(Map<String, String> map, Observer<SummaryRemarkBean> observer) {
        initClient();
        // getParentRemark and getTeacherRemark share SummaryRemarkBean as their result type and
        // differ only in the endpoint called, so one observer class can serve both.
        Observable<SummaryRemarkBean> observable = retrofit.create(RequestApis.class).getParentRemark(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getTeacherRemark(Map<String, String> map, Observer<SummaryRemarkBean> observer) {
        initClient();
        Observable<SummaryRemarkBean> observable = retrofit.create(RequestApis.class).getTeacherRemark(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*消息列表*/
    public HttpUtils getMsgList(Map<String, String> map, Observer<MsgListBean> observer) {
        initClient();
        Observable<MsgListBean> observable = retrofit.create(RequestApis.class).getMsgList(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*学生成绩*/
    public HttpUtils getStuScore(Map<String, String> map, Observer<ExamScoreBean> observer) {
        initClient();
        // Takes a parameter map, while getExamScores reaches the same ExamScoreBean result through
        // three positional strings.
        Observable<ExamScoreBean> observable = retrofit.create(RequestApis.class).getStuScore(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getSchedule(Map<String, String> map, Observer<ScheduleBean> observer) {
        initClient();
        Observable<ScheduleBean> observable = retrofit.create(RequestApis.class).getSchedule(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getGrowRoad(Map<String, String> map, Observer<GrowRoadBean> observer) {
        initClient();
        Observable<GrowRoadBean> observable = retrofit.create(RequestApis.class).getGrowRoad(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getRelate(Observer<RealteBean> observer) {
        initClient();
        // No caller-supplied parameters are sent; the request carries only what the shared OkHttp
        // client adds.
        Observable<RealteBean> observable = retrofit.create(RequestApis.class).getRelate();
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getLikesStuList(Map<String, String> map, Observer<BindStuListBean> observer) {
        initClient();
        Observable<BindStuListBean> observable = retrofit.create(RequestApis.class).getLikesStuList(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*获取班级评价列表*/
    public HttpUtils getClassCircle(String role, Map<String, String> map, Observer<ClassCircleBean> observer) {
        // role selects one of four endpoints that all produce ClassCircleBean from the bean
        // package: "1" calls getListClassEvas, "2" getListEvasWithStu, "3" getListMailiInfo and
        // "4" getListEvasByUid. Putting the constant first means a null role does not throw. For
        // any other value, such as "5" or null, no request is built and the observer is never
        // subscribed, so it receives no callback at all.
        if ("1".equals(role)) {
            initClient();
            Observable<ClassCircleBean> observable = retrofit.create(RequestApis.class).getListClassEvas(map);
            setSubscribe(observable, observer);
        } else if ("2".equals(role)) {
            initClient();
            Observable<ClassCircleBean> observable = retrofit.create(RequestApis.class).getListEvasWithStu(map);
            setSubscribe(observable, observer);
        } else if ("3".equals(role)) {
            initClient();
            Observable<ClassCircleBean> observable = retrofit.create(RequestApis.class).getListMailiInfo(map);
            setSubscribe(observable, observer);
        } else if ("4".equals(role)) {
            initClient();
            Observable<ClassCircleBean> observable = retrofit.create(RequestApis.class).getListEvasByUid(map);
            setSubscribe(observable, observer);
        }
        // Returned whether or not a branch matched, so the caller cannot tell from the return
        // value that nothing was sent.
        return httpClient;
    }

    /*删除评价*/
    public HttpUtils deleteEva(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).deleteEva(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*判断是否有开卡功能*/
    public HttpUtils hasCardFunc(Map<String, String> map, Observer<CardFuncBean> observer) {
        initClient();
        Observable<CardFuncBean> observable = retrofit.create(RequestApis.class).hasCardFunc(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*判断是否有未读评论*/
    public HttpUtils queryUnReadReply(Map<String, String> map, Observer<UnReadBean> observer) {
        initClient();
        Observable<UnReadBean> observable = retrofit.create(RequestApis.class).queryUnReadReply(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*读取评论*/
    public HttpUtils readReply(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).readReply(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*提交评论*/
    public HttpUtils reply(Map<String, String> map, Observer<ClassCircleReplyBean> observer) {
        initClient();
        Observable<ClassCircleReplyBean> observable = retrofit.create(RequestApis.class).reply(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*获取七牛token*/
    public HttpUtils getQiNiuToken(Map<String, String> map, Observer<QiNiuTokenBean> observer) {
        initClient();
        Observable<QiNiuTokenBean> observable = retrofit.create(RequestApis.class).getQiNiuToken(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*设置头像*/
    public HttpUtils setHeadImg(Map<String, String> map, Observer<BindKeyStuBean> observer) {
        initClient();
        Observable<BindKeyStuBean> observable = retrofit.create(RequestApis.class).setHeadImg(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getClassInfo(Map<String, String> map, Observer<TeacherInfoByPhoneBean> observer) {
        initClient();
        // The response is parsed as TeacherInfoByPhoneBean whatever the method name suggests, so
        // the observer must be typed for that bean.
        Observable<TeacherInfoByPhoneBean> observable = retrofit.create(RequestApis.class).getClassInfo(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*圈子新消息*/
    public HttpUtils getNoRead(Map<String, String> map, Observer<CircleIsNoReadBean> observer) {
        initClient();
        Observable<CircleIsNoReadBean> observable = retrofit.create(RequestApis.class).getNoRead(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*查询学生信息*/
    public HttpUtils requestStudentInfo(String id, String type, Observer<StudentInfoBean> observer) {
        initClient();
        // Unlike the map-based calls, id and type are separate positional arguments; both are
        // Strings, so swapping them still compiles but sends the wrong values.
        Observable<StudentInfoBean> observable = retrofit.create(RequestApis.class).getStudentInfo(id, type);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*查询绑定学生列表*/
    public HttpUtils requestBindStudents(String parentId, Observer<BindStudentsBean> observer) {
        initClient();
        Observable<BindStudentsBean> observable = retrofit.create(RequestApis.class).getBindStudents(parentId);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*查询考勤信息*/
    public HttpUtils getAttendance(String classId, String date, Observer<AttenDanceBean> observer) {
        initClient();
        // classId and date are passed positionally to RequestApis.getAttendance; nothing here
        // checks the date's format or either value for null.
        Observable<AttenDanceBean> observable = retrofit.create(RequestApis.class).getAttendance(classId, date);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils requstUnReadNum(String userId, String role, Observer<MsgUnreadBean> observer) {
        initClient();
        // userId comes before role; both are Strings, so their order is the only thing telling
        // them apart.
        Observable<MsgUnreadBean> observable = retrofit.create(RequestApis.class).getUnreadNum(userId, role);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getParent(Map<String, String> map, Observer<ParentInfoBean> observer) {
        initClient();
        Observable<ParentInfoBean> observable = retrofit.create(RequestApis.class).getParent(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils notifyMsgRead(String uid, int msgType, Observer<String> observer) {
        initClient();
        // The body is decoded into a String by the same Gson converter used everywhere else, since
        // no other converter is registered; msgType goes through unchanged as an int.
        Observable<String> observable = retrofit.create(RequestApis.class).notifyMsgRead(uid, msgType);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getExamScores(String uid, String classId, String termId, Observer<ExamScoreBean> observer) {
        initClient();
        // Same result type as getStuScore, but uid, classId and termId are passed positionally in
        // that order.
        Observable<ExamScoreBean> observable = retrofit.create(RequestApis.class).getExamScores(uid, classId, termId);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 获取爬虫的成绩
     * @param map
     * @param observer
     * @return
     */
    public HttpUtils getSpiderData(Map<String, String> map, Observer<SpiderDataBean> observer){
        initClient();
        // Same map-in, bean-out pattern as the calls above; the result is parsed into
        // SpiderDataBean.
        Observable<SpiderDataBean> observable = retrofit.create(RequestApis.class).getSpiderData(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getGroupRecord(String sid, String start, String end, String role, int page, Observer<GroupRecordBean> observer) {
        initClient();
        // Five values go through positionally, with page kept as an int, unlike getCircleData,
        // which turns its page into a String.
        Observable<GroupRecordBean> observable = retrofit.create(RequestApis.class).getGroupRecord(sid, start, end, role, page);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getCircleData(String role, String time, String sid, String sType, int page, Observer<com.dorteno.maipuxiaoyuan.javabean.ClassCircleBean> observer) {
        initClient();
        // page + "" turns the int into a String, for example 2 becomes "2", because
        // RequestApis.getCircleData takes a String. The result is javabean.ClassCircleBean,
        // written fully qualified because the imported ClassCircleBean is the bean-package type
        // used by getClassCircle.
        Observable<com.dorteno.maipuxiaoyuan.javabean.ClassCircleBean> observable = retrofit.create(RequestApis.class).getCircleData(role, time, sid, sType, page + "");
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils requestAgree(int first, String uid, String sid, Observer<ClassCircleReplyBean> observer) {
        initClient();
        // first is passed as an int ahead of uid and sid, and the reply is a ClassCircleReplyBean,
        // the same type returned by reply and sendReply.
        Observable<ClassCircleReplyBean> observable = retrofit.create(RequestApis.class).requestAgree(first, uid, sid);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils sendReply(int evaId, String content, String uid, String examId, Observer<ClassCircleReplyBean> observer) {
        initClient();
        // evaId is an int while content, uid and examId are Strings, all passed positionally in
        // that order.
        Observable<ClassCircleReplyBean> observable = retrofit.create(RequestApis.class).sendReply(evaId, content, uid, examId);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils publicCircleMsg(Map<String,String> map, Observer<CircleMsgBean> observer) {
        initClient();
        // The caller's map carries everything being published; the reply is parsed into
        // CircleMsgBean.
        Observable<CircleMsgBean> observable = retrofit.create(RequestApis.class).publicCircleMsg(map);
        setSubscribe(observable, observer);
        return httpClient;
    }


    public HttpUtils lableMsg( String search, Observer<Object> observer) {
        initClient();
        // The result type is Object, so Gson builds generic maps, lists, strings and numbers
        // instead of a bean, and the observer has to inspect that structure itself.
        Observable<Object> observable = retrofit.create(RequestApis.class).lableMsg(search);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 上传图片文件
     *
     * @return
     */
    public HttpUtils uploadPic(File file, Observer<PicUploadResultBean> observer) {
        initClient();
        // The whole file becomes the request body under the multipart/form-data media type; OkHttp
        // reads it only when the body is written, so a missing or unreadable file shows up as an
        // error from the call rather than here.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "uploaded_file" and carries the file's own name; for example, a File
        // ending in photo.jpg is sent with filename photo.jpg.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        Observable<PicUploadResultBean> observable = retrofit.create(RequestApis.class).uploadPic(body);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getCircleLable(String sid, Observer<CircleLableBean> observer) {
        initClient();
        // A single sid string is the only input; the reply is parsed into CircleLableBean.
        Observable<CircleLableBean> observable = retrofit.create(RequestApis.class).getCircleLable(sid);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 获取首页banner
     *
     * @param sid
     * @param user_role
     * @param observer
     * @return
     */
    public HttpUtils getBanner(String sid, String user_role, Observer<BannerBean> observer) {
        initClient();
        // The two getBanner overloads differ only in whether sid is sent: this one calls the
        // two-argument getBannner, the other the one-argument form with user_role alone.
        Observable<BannerBean> observable = retrofit.create(RequestApis.class).getBannner(sid, user_role);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getBanner( String user_role, Observer<BannerBean> observer) {
        initClient();
        // Calls the one-argument getBannner overload, so no sid is included in the request.
        Observable<BannerBean> observable = retrofit.create(RequestApis.class).getBannner(user_role);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getGiftHomeBanner(String sid, Observer<GiftHomeBannerBean> observer) {
        initClient();
        // Takes only sid, unlike getGiftHomeList, which takes a parameter map and returns
        // GiftHomeListBean.
        Observable<GiftHomeBannerBean> observable = retrofit.create(RequestApis.class).getGiftHomeBanner(sid);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getGiftHomeList(Map<String, String> map, Observer<GiftHomeListBean> observer) {
        initClient();
        Observable<GiftHomeListBean> observable = retrofit.create(RequestApis.class).getGiftHomeList(map);
        setSubscribe(observable, observer);
        return httpClient;
    }


    /*获取礼物详情*/
    public HttpUtils getGiftDetail(Map<String, String> map, Observer<GiftDetailBean> observer) {
        initClient();
        Observable<GiftDetailBean> observable = retrofit.create(RequestApis.class).getGiftDetail(map);
        setSubscribe(observable, observer);
        return httpClient;
    }


    /*换取礼物*/
    public HttpUtils giftExchange(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).giftExchange(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getMailiRecord(Map<String, String> map, Observer<MailiRecordListBean> observer) {
        initClient();
        // Map-based like the gift calls, with the reply parsed into MailiRecordListBean.
        Observable<MailiRecordListBean> observable = retrofit.create(RequestApis.class).getMailiRecord(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*礼物库查询*/
    public HttpUtils getGiftLib(Map<String, String> map, Observer<GiftLibraryListBean> observer) {
        initClient();
        Observable<GiftLibraryListBean> observable = retrofit.create(RequestApis.class).getGiftLib(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getTributeDescribe(Observer<TributeDescribeBean> observer) {
        initClient();
        // Like getRelate, sends no caller-supplied parameters.
        Observable<TributeDescribeBean> observable = retrofit.create(RequestApis.class).getTributeDescribe();
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getTributeRecord(Map<String, String> map, Observer<TributeRecordListBean> observer) {
        initClient();
        // Tribute records, prompts, deletion and submission all take parameter maps; only reads
        // such as this one and findPrompt return dedicated beans, while delTributeRecord and
        // submitTribute return BaseNewBean.
        Observable<TributeRecordListBean> observable = retrofit.create(RequestApis.class).getTributeRecord(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils findPrompt(Map<String, String> map, Observer<FindPromptBean> observer) {
        initClient();
        Observable<FindPromptBean> observable = retrofit.create(RequestApis.class).findPrompt(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils delTributeRecord(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).delTributeRecord(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils submitTribute(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).submitTribute(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    public HttpUtils getTributeList(Map<String, String> map, Observer<TributeBoardListBean> observer) {
        initClient();
        // The board list is parsed into TributeBoardListBean, a different type from the
        // TributeRecordListBean that getTributeRecord returns.
        Observable<TributeBoardListBean> observable = retrofit.create(RequestApis.class).getTributeList(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*获取评语*/
    public HttpUtils getStudentReport(Map<String, String> map, Observer<StudentQuaRepBean> observer) {
        initClient();
        // getStudentReport reads into StudentQuaRepBean, while its write counterpart
        // commitReportRemark only gets the plain BaseNewBean back.
        Observable<StudentQuaRepBean> observable = retrofit.create(RequestApis.class).getStudentReport(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*提交评语*/
    public HttpUtils commitReportRemark(Map<String, String> map, Observer<BaseNewBean> observer) {
        initClient();
        Observable<BaseNewBean> observable = retrofit.create(RequestApis.class).commitReportRemark(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*查看学生汇总数据*/
    public HttpUtils getStudentSummary(Map<String, String> map, Observer<StudentSummaryBean> observer) {
        initClient();
        Observable<StudentSummaryBean> observable = retrofit.create(RequestApis.class).getStudentSummary(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 查询卡列表
     */
    public HttpUtils findCardList(Map<String, String> map, Observer<BeforeActListBean> observer) {
        initClient();
        // The card list and its per-activity records (findCardRecord) use separate beans,
        // BeforeActListBean and AttendanceRecordBean, so each call needs its own observer type.
        Observable<BeforeActListBean> observable = retrofit.create(RequestApis.class).findCardList(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 活动下的考勤详情
     */
    public HttpUtils findCardRecord(Map<String, String> map, Observer<AttendanceRecordBean> observer) {
        initClient();
        Observable<AttendanceRecordBean> observable = retrofit.create(RequestApis.class).findCardRecord(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 上传头像
     *
     * @param parmer 参数
     * @param body   body
     * @return 返回上传信息
     */
    public HttpUtils uploadHeadImg(Map<String, String> parmer, RequestBody body, MultipartBody.Part part, Observer<ResponseBody> observer) {
        initClient();
        // Unlike uploadPic, the caller builds both the RequestBody and the MultipartBody.Part, and
        // parmer travels alongside them. The result is a raw ResponseBody, which Retrofit hands
        // over without Gson, so the observer reads the bytes itself.
        Observable<ResponseBody> observable = retrofit.create(RequestApis.class).uploadHeadImg(parmer, body, part);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /*查看评价记录*/
    public HttpUtils getEvaluateRecord(Map<String, String> map, Observer<EvaluateRecoedBean> observer) {
        initClient();
        // Map-based like the others, with the result parsed into EvaluateRecoedBean.
        Observable<EvaluateRecoedBean> observable = retrofit.create(RequestApis.class).getEvaluateRecord(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 学生荣誉
     */
    public HttpUtils getStudentHonors(Map<String, String> map, Observer<StudentHonorsBean> observer) {
        initClient();
        Observable<StudentHonorsBean> observable = retrofit.create(RequestApis.class).getStudentHonors(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 班级评价获取班级成员列表
     */
    public HttpUtils getGradeClass(Map<String, String> map, Observer<GradeClassBean> observer) {
        initClient();
        // The reply is parsed into GradeClassBean; the map's contents decide which grade or class
        // is returned.
        Observable<GradeClassBean> observable = retrofit.create(RequestApis.class).getGradeClass(map);
        setSubscribe(observable, observer);
        return httpClient;
    }

    /**
     * 检测版本更新
     */
    public HttpUtils updateVersion(Map<String, String> map, Observer<UpdateVersionBean> observer) {
        initClient();
        // Only the request is made here; the observer decides what to do with UpdateVersionBean,
        // since no version comparison happens in this class.
        Observable<UpdateVersionBean> observable = retrofit.create(RequestApis.class).updateVersion(map);
        setSubscribe(observable, observer);
        return httpClient;
    }


}
