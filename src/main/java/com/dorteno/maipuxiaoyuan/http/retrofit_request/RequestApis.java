/*
 * Declares the app's HTTP endpoints as a Retrofit service: each method names a path relative to
 * the Retrofit instance's base URL, and Retrofit builds each request from the parameter
 * annotations. @QueryMap and @Query put values into the URL query string even on POST, while
 * @FieldMap and @Field require @FormUrlEncoded and place values in a form body. Every method
 * except delCircleMsg returns an RxJava Observable, so nothing is sent until it is subscribed;
 * delCircleMsg returns a Call that runs only on execute or enqueue. Observables of Object, String
 * or ResponseBody cannot be handled by MyObserver, whose type must extend BaseNewBean.
 */
package com.dorteno.maipuxiaoyuan.http.retrofit_request;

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
import com.dorteno.maipuxiaoyuan.javabean.BannerBean;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.javabean.ClassCircleBean;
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述:retrofit请求接口
 */

public interface RequestApis {

    //登录
    @POST("parent/login")
    Observable<LoginUserBean> login(@QueryMap Map<String, String> loginMap);

    //修改密码
    @POST("parent/modifypwd")
    Observable<BaseNewBean> modifyPwd(@QueryMap Map<String, String> modifyPwdMap);

    //修改手机号
    @POST("account/bindMobile")
    Observable<BaseNewBean> modifyTel(@QueryMap Map<String, String> map);

    //获取关系列表
    @GET("parent/relate")
    Observable<RealteBean> getRelate();

    //获取验证码
    @POST("account/sendVerCode")
    Observable<BaseNewBean> sendVerCode(@QueryMap Map<String, String> getCodeMap);

    //查找密码
    @GET("parent/findpwd")
    Observable<BaseNewBean> findPwd(@QueryMap Map<String, String> modifyPwdMap);

    //绑定学生（注册第二步）
    @POST("parent/bindStudent")
    Observable<RegisterTwoDataBean> bindStudent(@QueryMap Map<String, String> bindMap);

    //获取轮播图
    @GET("banner/getBanner")
    Observable<BannerBean> getBannner(@Query("type") String type, @Query("uid") String uid);

    //获取轮播图
    @GET("banner/getBanner")
    Observable<BannerBean> getBannner(@Query("type") String type);

    //获取七牛token
    @POST("account/qiniuToken")
    Observable<QiNiuTokenBean> getQiNiuToken(@QueryMap Map<String, String> map);

    /**
     * 上传图片到后台处理
     *
     * @param body
     * @return
     */
    @Multipart
    @POST("uploadFile.do")
    Observable<PicUploadResultBean> uploadPic(@Part MultipartBody.Part body);

    @GET("circle/getNoRead")
    Observable<CircleIsNoReadBean> getNoRead(@QueryMap Map<String, String> map);

    //设置头像
    @GET("account/setHeadImg")
    Observable<BindKeyStuBean> setHeadImg(@QueryMap Map<String, String> map);

    //上传设备信息 推送唯一发送标识
    @POST("account/saveapp")
    Observable<SaveAppInfoBean> saveAppInfo(@QueryMap Map<String, String> map);

    //检查版本更新
    @GET("version/query")
    Observable<UpdateVersionBean> updateVersion(@QueryMap Map<String, String> map);

    /**
     * 获取所有学生圈圈朋友圈信息
     *
     * @param uid
     * @param queryType list-查询全部，user-查询一个用户，tid-查询老师所在班级，sid-学生
     * @param sid
     * @param classId
     * @param startRow
     * @return
     */
    @GET("share/queryParent")
    Observable<ClassCircleBean> getCircleData(@Query("uid") String uid, @Query("queryType") String queryType,
                                              @Query("sid") String sid, @Query("classId") String classId,
                                              @Query("page") String startRow);

    /**
     * The ids travel as one query parameter, so several ids must already be joined into a single
     * string by the caller. The result type is Object, so the converter alone decides the shape of
     * the parsed body, and the stream cannot be handled by MyObserver.
     */
    @GET("share/readShares")
    Observable<Object> lableMsg(@Query("ids") String ids);

    /**
     * 查询未读回复
     *
     * @return
     */
    @POST("circle/queryUnReadReply")
    Observable<UnReadBean> queryUnReadReply(@QueryMap Map<String, String> map);

    /**
     * 回复标记为已读
     *
     * @param map
     * @return
     */
    @POST("circle/readReply")
    Observable<BaseNewBean> readReply(@QueryMap Map<String, String> map);

    /**
     * 转到家校圈内容
     * parent/evastudent
     *
     * @param map 内容  JSON
     *             data: {
     *             "evastudent":{parentid: 2, studentid: 3, content: 'xxxx', type: 1, status: 1},
     *             "evaResDetail":[{resurl: 'xxx-jpg', type: 2, width: 100, height: 120, length: 30},
     *             {cuid: 'ddddd', type: 1, width: 500, height: 300, length: 30}]
     *             }
     * @return
     */
    @FormUrlEncoded
    @POST("parent/evastudent")
    Observable<CircleMsgBean> publicCircleMsg(@FieldMap Map<String, String> map);

    /**
     * 获取学生评价成长信息
     *
     * @return
     */
    @POST("circle/listEvasWithStu")
    Observable<com.dorteno.maipuxiaoyuan.bean.ClassCircleBean> getListEvasWithStu(@QueryMap Map<String, String> map);

    /**
     * 乐校圈 获取页面参数标签
     *
     * @param schoolId
     * @return
     */
    @GET("parent/label")
    Observable<CircleLableBean> getCircleLable(@Query("school_id") String schoolId);

    @GET("share/agree")
    Observable<ClassCircleReplyBean> requestAgree(@Query("shareId") int shareId,
                                                  @Query("uid") String uid,
                                                  @Query("sid") String sid);

    @FormUrlEncoded
    @POST("share/reply")
    Observable<ClassCircleReplyBean> sendReply(@Field("shareId") int shareId,
                                               @Field("content") String content,
                                               @Field("uid") String uid,
                                               @Field("sid") String sid);

    /**
     * 删除评论
     *
     * @param map
     * @return
     */
    @POST("circle/deleteEva")
    Observable<BaseNewBean> deleteEva(@QueryMap Map<String, String> map);

    /**
     * 删除动态
     *
     * @param shareId
     * @return
     */
    @GET("share/delShare")
    Call<ResponseBody> delCircleMsg(@Query("shareId") String shareId);

    /**
     * 获取爬虫
     *
     * @return
     */
    @GET("student/leida")
    Observable<SpiderDataBean> getSpiderData(@QueryMap Map<String, String> map);

    /**
     * 获取学生成长列表
     *
     * @param map
     * @return
     */
    @GET("student/growroad")
    Observable<GrowRoadBean> getGrowRoad(@QueryMap Map<String, String> map);

    /**
     * 获取荣誉成长历程
     *
     * @param map
     * @return
     */
    @GET("student/growTrack")
    Observable<GrowColumDataBean> getGrowTrack(@QueryMap Map<String, String> map);

    /**
     * 获取学生报告
     *
     * @param map
     * @return
     */
    @GET("student/report")
    Observable<StudentQuaRepBean> getStudentReport(@QueryMap Map<String, String> map);

    /**
     * 获取学生课程表
     *
     * @return
     */
    @GET("course_table/schedule")
    Observable<ScheduleBean> getSchedule(@QueryMap Map<String, String> map);

    /**
     * 获取年级班级列表
     *
     * @param map
     * @return
     */
    @GET("grade_class/byschool")
    Observable<GradeClassBean> getGradeClass(@QueryMap Map<String, String> map);

    /**
     * 获取老师
     *
     * @param map
     * @return
     */
    @GET("sys_user/getClassInfo")
    Observable<TeacherInfoByPhoneBean> getClassInfo(@QueryMap Map<String, String> map);

    /**
     * 学生荣誉记录
     *
     * @param map
     * @return
     */
    @GET("honor/studentHonors")
    Observable<StudentHonorsBean> getStudentHonors(@QueryMap Map<String, String> map);

    /**
     * 荣誉统计记录
     *
     * @param sid
     * @param curt
     * @param term
     * @param type
     * @param page
     * @return
     */
    @GET("evalua/getHonorStatistics")
    Observable<GroupRecordBean> getGroupRecord(@Query("sid") String sid,
                                               @Query("curt") String curt,
                                               @Query("term") String term,
                                               @Query("type") String type,
                                               @Query("page") int page);

    /**
     * 成绩
     *
     * @param sid
     * @param curt
     * @param term
     * @return
     */
    @GET("mark/getSudExamScores")
    Observable<ExamScoreBean> getExamScores(@Query("sid") String sid,
                                            @Query("curt") String curt,
                                            @Query("term") String term);

    /**
     * 学生成绩
     *
     * @param map
     * @return
     */
    @GET("parent/studentscore")
    Observable<ExamScoreBean> getStuScore(@QueryMap Map<String, String> map);

    /**
     * 评价记录
     *
     * @return
     */
    @GET("student/evarecord")
    Observable<EvaluateRecoedBean> getEvaluateRecord(@QueryMap Map<String, String> map);

    /**
     * GET message/msgNoticeParent scoped by uid and sid, parsed into MsgUnreadBean. A null uid or
     * sid is omitted from the URL. notifyMsgRead further down hits message/readMsgNotice with sid
     * and an int type. It returns Observable<String>, so it needs a converter able to produce a
     * String and cannot be consumed through MyObserver.
     */
    @GET("message/msgNoticeParent")
    Observable<MsgUnreadBean> getUnreadNum(@Query("uid") String uid,
                                           @Query("sid") String sid);

    /**
     * 收到的礼物
     *
     * @return
     */
    @GET("gift/parentgive")
    Observable<TributeRecordListBean> getTributeRecord(@QueryMap Map<String, String> map);

    /**
     * 删除送礼记录
     *
     * @return
     */
    @GET("gift/deletegive")
    Observable<BaseNewBean> delTributeRecord(@QueryMap Map<String, String> map);

    /**
     * 礼物详情
     *
     * @return
     */
    @GET("gift/detail")
    Observable<GiftDetailBean> getGiftDetail(@QueryMap Map<String, String> map);

    /**
     * 礼光库
     *
     * @return
     */
    @GET("gift/parentexch")
    Observable<GiftLibraryListBean> getGiftLib(@QueryMap Map<String, String> map);

    /**
     * 获取礼物
     *
     * @return
     */
    @GET("gift/descrigive")
    Observable<TributeDescribeBean> getTributeDescribe();

    /**
     * GET gift/giftBoard. Like the other gift endpoints here, all filters arrive through the query
     * map, so the caller's map keys, not this interface, fix the parameter names. A misspelled key
     * is passed to the server unchecked.
     */
    @GET("gift/giftBoard")
    Observable<TributeBoardListBean> getTributeList(@QueryMap Map<String, String> map);

    /**
     * GET gift/sumpargive, parsed into FindPromptBean. It takes arguments in the same map style as
     * submitTribute below, with entries sent as query parameters.
     */
    @GET("gift/sumpargive")
    Observable<FindPromptBean> findPrompt(@QueryMap Map<String, String> map);

    /**
     * POST parent/giftgive whose arguments travel in the URL query string, not the body. With no
     * body parameter declared, Retrofit sends an empty request body, and every value is visible in
     * the URL. The response is parsed only as BaseNewBean.
     */
    @POST("parent/giftgive")
    Observable<BaseNewBean> submitTribute(@QueryMap Map<String, String> map);

    /**
     * 获取我的消息列表
     *
     * @param map
     * @return
     */
    @GET("parent/mymsg")
    Observable<MsgListBean> getMsgList(@QueryMap Map<String, String> map);

    /**
     * 批量已读
     *
     * @param map
     * @return
     */
    @POST("parent/msgread")
    Observable<BaseNewBean> msgRead(@QueryMap Map<String, String> map);

    /**
     * 获取消息导航栏
     *
     * @param map
     * @return
     */
    @GET("parent/msgmenu")
    Observable<MsgMenuBean> msgMenu(@QueryMap Map<String, String> map);

    /**
     * 获取家长绑定学生
     *
     * @param pid
     * @return
     */
    @POST("parent/myStudent")
    Observable<BindStudentsBean> getBindStudents(@Query("pid") String pid);

    /**
     * 获取学生信息
     *
     * @param sid
     * @param pid
     * @return
     */
    @GET("parent/mystudent")
    Observable<StudentInfoBean> getStudentInfo(@Query("sid") String sid,
                                               @Query("pid") String pid);

    /**
     * GET parent/likestudent with a query map, parsed into BindStuListBean. It is separate from
     * getBindStudents, which POSTs parent/myStudent with a single pid. It is also separate from
     * getStudentInfo, whose path parent/mystudent differs from getBindStudents' path only in
     * letter case.
     */
    @GET("parent/likestudent")
    Observable<BindStuListBean> getLikesStuList(@QueryMap Map<String, String> map);

    /**
     * 回复信息标记为已读
     *
     * @return
     */
    @GET("message/readMsgNotice")
    Observable<String> notifyMsgRead(@Query("sid") String sid,
                                     @Query("type") int type);

    /**
     * 日志学期
     *
     * @return
     */
    @GET("student/getStudentTerms")
    Observable<TermBean> getStudentTerms(@QueryMap Map<String, String> map);

    /**
     * 日志学期总结
     *
     * @return
     */
    @GET("summary/getStudentSummary")
    Observable<StudentSummaryBean> getStudentSummary(@QueryMap Map<String, String> map);


    /**
     * 英才币记录
     *
     * @return
     */
    @GET("parent/goldrecord")
    Observable<MailiRecordListBean> getMailiRecord(@QueryMap Map<String, String> map);


    /**
     * 获取老师评语
     *
     * @return
     */
    @GET("summary_remark/teacherRemark")
    Observable<SummaryRemarkBean> getTeacherRemark(@QueryMap Map<String, String> map);


    /**
     * 获取家长评语
     *
     * @return
     */
    @GET("summary_remark/parentRemark")
    Observable<SummaryRemarkBean> getParentRemark(@QueryMap Map<String, String> map);


    /**
     * 添加或修改家长评价状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("summary_remark/saveOrUpdate")
    Observable<BaseNewBean> commitReportRemark(@FieldMap(encoded = true) Map<String, String> map);


    /**
     * 礼品兑换
     *
     * @param map
     * @return
     */
    @POST("parent/giftexchange")
    Observable<BaseNewBean> giftExchange(@QueryMap Map<String, String> map);


    /**
     * 我的班主任
     *
     * @param map
     * @return
     */
    @GET("parent/myteacher")
    Observable<TearchFriendsBean> getTearfriends(@QueryMap Map<String, String> map);

    /**
     * 我的亲友
     *
     * @param map
     * @return
     */
    @GET("parent/myfriend")
    Observable<ParFriendsBean> getParfriends(@QueryMap Map<String, String> map);

    /**
     * 查看用户验证卡券状态   接口合并   校园圈  和  考勤列表接口
     *
     * @param map
     * @return
     */
    @POST("circle/hasCardFunc")
    Observable<CardFuncBean> hasCardFunc(@QueryMap Map<String, String> map);

    /**
     * 获取考勤列表
     *
     * @param map
     * @return
     */
    @GET("parent/dakalist")
    Observable<BeforeActListBean> findCardList(@QueryMap Map<String, String> map);


    /**
     * 获取考勤记录
     *
     * @param map
     * @return
     */
    @GET("parent/dakarecord")
    Observable<AttendanceRecordBean> findCardRecord(@QueryMap Map<String, String> map);

    /**
     * 获取礼品首页轮播图
     *
     * @param uid
     * @return
     */
    @GET("gift/home/banner")
    Observable<GiftHomeBannerBean> getGiftHomeBanner(@Query("uid") String uid);
   /**
    * GET gift/list with a query map, parsed into GiftHomeListBean. getGiftHomeBanner just above
    * takes only a uid query parameter for gift/home/banner.
    */
   @GET("gift/list")
    Observable<GiftHomeListBean> getGiftHomeList(@QueryMap Map<String, String> map);
    /**
     * GET parent/attend. The Java parameter curDate is sent under the query name cur_date, so
     * renaming the Java parameter is harmless, but changing the annotation string changes the
     * request. A null sid or curDate is omitted from the URL rather than sent empty.
     */
    @GET("parent/attend")
    Observable<AttenDanceBean> getAttendance(@Query("sid") String sid,@Query("cur_date") String curDate);
    /**
     * 提交用户头像接口
     *
     * @param user_info
     * @param body
     * @return
     */
    @Multipart
    @POST("account/uploadAvatar")
    Observable<ResponseBody> uploadHeadImg(@QueryMap Map<String, String> user_info, @Part("description") RequestBody requestBody, @Part MultipartBody.Part body);


    /**
     * 获取章程
     * @return
     */
    @POST("user_guide/serviceTerm")
    Observable<SeriveTermBean> serviceTerm(@QueryMap Map<String, String> map);
    /**
     * 新班级资料接口
     * 获取班级成员信息
     * @return
     */
    @POST("parent_student/detail")
    Observable<ParentInfoBean> getParent(@QueryMap Map<String,String> map);

    /**
     *  获取家校圈要显示的内容
     * @param map
     * @return
     */
    @POST("circle/listClassEvas")
    Observable<com.dorteno.maipuxiaoyuan.bean.ClassCircleBean> getListClassEvas(@QueryMap Map<String,String> map);

    /**
     * 获取用户个人的所有发表过的动态
     * @param map
     * @return
     */
    @POST("circle/listEvasByUid")
    Observable<com.dorteno.maipuxiaoyuan.bean.ClassCircleBean> getListEvasByUid(@QueryMap Map<String,String> map);

    /**
     * 获取用户英才号
     * @param map
     * @return
     */
    @POST("circle/listMailiInfo")
    Observable<com.dorteno.maipuxiaoyuan.bean.ClassCircleBean> getListMailiInfo(@QueryMap Map<String,String> map);


    /**
     * 回复评论
     * @param map
     * @return
     */
    @POST("evaluate/reply")
    Observable<ClassCircleReplyBean> reply(@QueryMap Map<String,String> map);

}
