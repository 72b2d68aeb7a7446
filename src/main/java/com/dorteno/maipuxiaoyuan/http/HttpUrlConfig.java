/*
 * Holds the server addresses that the app's HTTP controllers request, as static strings, together
 * with a flag that controls network logging. Most entries append an action path to BASE_URL, so
 * moving the API server means changing that one value. A few entries point at other hosts and do
 * not depend on BASE_URL. Several names resolve to the same address, for example STUDENTBOUND and
 * LOGONREGISTERBOUND, UPLOADAVATAR and MESAGEPUBLISHUPLOADFILE, and ADDSCOREACTIVITYMESSAGE and
 * CLASttt.
 */
package com.dorteno.maipuxiaoyuan.http;

/**
 * The composed fields read BASE_URL when the class initializes, so reassigning BASE_URL later does
 * not change them. BASE_URL is declared first for this reason. DEBUG is a compile-time constant,
 * so checks against it are fixed when the code is compiled, not at run time.
 */
public class HttpUrlConfig {
	/**
	 * 调试日志 (HttpUtils 的网络日志)
	 */
	public static final boolean DEBUG = false;

	/**
	 * 正式服务器
	 */
	public static String BASE_URL = "http://api.school-app.example";

	/**
	 * 综合素质报告单 (网页) termreport.html?pid=家长id
	 */
	public static String TERMREPORT = "http://resource.school.example/termreport.html";

	/**
	 * 天气 ?location=经度,纬度
	 */
	public static String WEATHER = "http://api.map.baidu.com/telematics/v3/weather";

	/**
	 * 版本更新 {versionCode, updateMessage, url}
	 */
	public static String UPDATE = "http://jcodecraeer.com/update.php";

	/**
	 * 注册新用户 HTTP POST account/register.action
	 */
	public static String REGISTER = BASE_URL + "/account/register.action";

	/**
	 * 绑定学号 HTTP POST account/binding.action
	 */
	public static String STUDENTBOUND = BASE_URL + "/account/binding.action";

	/**
	 * 绑定 0、绑定成功 1、帐号已绑定
	 */
	public static String LOGONREGISTERBOUND = BASE_URL
			+ "/account/binding.action";

	/**
	 * 登陆 account/login.action
	 */
	public static String LOGACTIVTY = BASE_URL + "/account/login.action";

	/**
	 * 学校列表(查询全部学校 )
	 */
	public static String SCHOOLARRAY = BASE_URL + "/access/getSchools.action";

	/**
	 * 年级班级列表 HTTP GET /grade/getGradeClasses.action
	 */
	public static String CLASSARRAY = BASE_URL
			+ "/grade/getGradeClasses.action";

	/**
	 * 学生信息 HTTP GET account/getStudent.action
	 */
	public static String STUDENTMESSAGE = BASE_URL
			+ "/account/getStudent.action";

	/**
	 * 班级成员列表 HTTP GET /message/getMessages.action
	 */
	public static String MESACLASSSLISTVIEW = BASE_URL
			+ "/message/getMessages.action";

	/**
	 * 上传头像 HTTP POST /account/saveAvatar.action
	 */
	public static String HEADBINGID = BASE_URL + "/account/saveAvatar.action";

	/**
	 * 消息日程 HTTP GET /message/query.action
	 */
	public static String MESAGESCHEDULE = BASE_URL + "/message/query.action";

	/**
	 * 完善资料 account/improve.action
	 */
	public static String LOGONREGISTEPERFECTIN = BASE_URL
			+ "/account/improve.action";

	/**
	 * 查询学生与家长的关系姓名 HTTP GET /access/getRelates.action
	 */
	public static String LOGONREGISTERELATIONSHIP = BASE_URL
			+ "/access/getRelates.action";

	/**
	 * 日程查询 无 HTTP POST /querySchAttend.action
	 */
	public static String QUERYSCHATTEND = BASE_URL
			+ "/attend/querySchAttend.action";

	/**
	 * 成绩统计 HTTP get /evalua/getStudAchieve.action
	 */
	public static String PINGJIAFRAGMENT = BASE_URL
			+ "/evalua/getStudAchieve.action";

	/**
	 * 消息日程 /access/getRelates.action
	 */
	public static String ADDSCOREACTIVITY = BASE_URL
			+ "/access/getRelates.action";

	/**
	 * 消息日程 HTTTP POST /getSchedule.action
	 */
	public static String GETSCHEDULE = BASE_URL + "/course/getSchedule.action";

	/**
	 * 确认是否删除消息日程
	 */
	public static String MESSAGEDELETE = BASE_URL + "/message/delMsg.action";

	/**
	 * 对应后台接口地址：/share/query.action
	 */
	public static String CLASSSCIRCLEHAR = BASE_URL + "/share/query.action";

	/**
	 * 琐碎行为列表 HTTP GET /evalua/getStudItalItems.action
	 */
	public static String GETSTUDITALITEMS = BASE_URL
			+ "/evalua/getStudItalItems.action";

	/**
	 * 1、版本检查 verCode，2、消息推送 message
	 */
	public static String GERTCODE = BASE_URL + "/version/query.action";

	/**
	 * 学生评价 HTTP GET /evalua/getStudHonors.action
	 */
	public static String ADDSCOREACTIVITYMESSAGE = BASE_URL
			+ "/evalua/getStudHonors.action";

	/**
	 * 学生评价 HTTP GET /evalua/getStudHonors.action
	 */
	public static String CLASttt = BASE_URL
			+ "/evalua/getStudHonors.action";

	/**
	 * 新闻模块握草泥玛的kk的 HTTP GET /news/list.action nid
	 */
	public static String NEWS_LIST = BASE_URL + "/news/list.action";
	/**
	 * 发送验证码 //account/sendVercode.action
	 */
	public static String SENDVERCODE = BASE_URL + "/account/sendVercode.action";

	/**
	 * 校验找回密码验证码 /account/valiCodeForUserFind.action
	 */
	public static String SENDVERCODERRRR = BASE_URL
			+ "/account/valiCodeForUserFind.action";

	/**
	 * 爱测(添加分积) 分积类型 获取纪律奖项列表/evalua/getQuotaTypes.action
	 * 获取学习奖项列表/evalua/getQuotaTypes.action 获取琐碎奖项列表
	 * /evalua/getQuotaTypes.action
	 */
	public static String ADDSCOREACTIVITYS = BASE_URL
			+ "/evalua/getQuotaTypes.action";

	/**
	 * 下载安装包
	 */
	public static String DOWNLOADAPKURL = BASE_URL + "/download/mapSchool.apk";

	/**
	 * 分享给家长好友，统计，好友接口 /share/agree.action friendId 家长好友id
	 */
	public static String SHARESESE = BASE_URL + "/share/agree.action";

	/**
	 * 重置密码 POST:/account/saveUserFind.action
	 */
	public static String PWDTOWE = BASE_URL + "/account/saveUserFind.action";

	/**
	 * 信息发布POST 需要Cookie <请求参数说明>
	 * id:null,messAge:"水电费",endTime:"2016-05-19",status:"0,1,2(存草稿，保存信息不强求)"
	 * ,actionType:"0,1,2(圈圈，消息，校园公告，不强求)",classIds:"例：0,2,11,13",deptIds:
	 * "例：0,10（学校公告）"
	 */
	public static String MESAGEPUBLISH = BASE_URL + "/message/save.action";

	/**
	 * 信息发布中图片上传POST 需要Cookie POST参数说明 photo ：图片数据 ext：文件后缀（如jpg）
	 */
	public static String MESAGEPUBLISHUPLOADFILE = BASE_URL + "/uploadFile.do";

	/**
	 * 爱家(发布动态) 后台接口：/share/save.action 提交：圈圈
	 */
	public static String ADDSCOREMESSHARE = BASE_URL + "/share/save.action";

	/**
	 * 个人中心设置-上传头像 POST /uploadFile.do
	 */
	public static String UPLOADAVATAR = BASE_URL + "/uploadFile.do";

	/**
	 * 好友列表 HTTP get /friend/getParfriends.action
	 */
	public static String GETPARFRIENDS = BASE_URL + "/friend/getParfriends.action";

	/**
	 * 爱家（老师）好友列表 HTTP GET /friend/getTearchfriends.action
	 */
	public static String GETTEARCHFRIENDS = BASE_URL
			+ "/friend/getTearchfriends.action";

	/**
	 * Honor-statistics endpoint on the main server, built from BASE_URL like the entries around
	 * it.
	 */
	public static String GETHONORSTATISTICS = BASE_URL
			+ "/evalua/getHonorStatistics.action";

	/**
	 * 荣誉殿堂 (记录学生查看荣誉殿堂) HTTP POST /evalua/userHallHonor.action sid
	 */
	public static String userHallHonor = BASE_URL + "/evalua/userHallHonor.action";

	/**
	 * 爱家（三度好友）好友列表 HTTP GET /friend/getSecfriends.action
	 */
	public static String GETSECFRIENDS = BASE_URL + "/friend/getSecfriends.action";

	/**
	 * 爱家（同意好友）好友列表 HTTP POST /friend/accept.action
	 */
	public static String ACCEPT = BASE_URL + "/friend/accept.action";

	/**
	 * 发起邀请 HTTP POST /friend/invite.action
	 */
	public static String INVITE = BASE_URL + "/friend/invite.action";
	
	/**
	 * 邀请和同意好友 HTTP GET /friend/query.action
	 */
	public static String QUERY = BASE_URL + "/friend/query.action";
	
	/**
	 *  保存安全问题 HTTP POST /account/saveSecurity.action
	 */
	public static String SAVESECURITY = BASE_URL + "/account/saveSecurity.action";

	/**
	 *  获取成绩信息 HTTP GET /evalua/getStudAchieve.action
	 */
	public static String GETSTUDACHIEVE = BASE_URL + "/evalua/getStudAchieve.action";

	/**
	 *  获得我绑定的学生 HTTP GET account/getbindStuds.action
	 */
	public static String GETBINDSTUDS = BASE_URL + "/account/getbindStuds.action";

	/**
	 *  账户解除绑定 HTTP POST account/unbind.action 根据学生ID来解绑
	 */
	public static String UNBIND = BASE_URL + "/account/unbind.action";
	/**
	 *  删除单个好友 HTTP POST /friend/delete.action studId
	 */
	public static String FRIEND_DELETE = BASE_URL + "/friend/delete.action";

	/**
	 *  更新成绩 HTTP POST /account/saveStuParData.action item（ 语文）score(分数)
	 */
	public static String SAVESTUPARDATA = BASE_URL + "/account/saveStuParData.action";

	/**
	 *  /account/synStudTally.action
	 */
	public static String SYNSTUDTALLY = BASE_URL + "/account/synStudTally.action";

	/**
	 *  标记消息已读 /message/readMsg.action
	 */
	public static String READMSG = BASE_URL + "/message/readMsg.action";

	/**
	 *  获取设备通讯 HTTP GET /equip/getContacts.action
	 */
	public static String EQUIP_GETCONTACTS = BASE_URL + "/equip/getContacts.action";

	/**
	 *  保存或修改联系人 HTTP POST /equip/saveContact.action 注意：id为空表示新增联系人 equipId：手环ID
	 *  contact：联系人，isDefault：可选参数，1表示缺省，0：非缺省
	 */
	public static String QUIP_SAVECONTACT = BASE_URL + "/equip/saveContact.action";

	/**
	 *  删除联系人 HTTP POST /equip/delContact.action id：联系人ID，equipId：手环ID
	 */
	public static String EQUIP_DELCONTACT = BASE_URL + "/equip/delContact.action";

	/**
	 *  学生证设置 HTTP POST /equip/cardSet.action sid：学生ID，ins：指令(BaseIns)，val：值
	 */
	public static String CARDSET = BASE_URL + "/equip/cardSet.action";

	/**
	 * 获得学生指定时间段内获得的分值 HTTP GET /evalua/getQuota.action
	 */
	public static String GETQUOTA = BASE_URL + "/evalua/getQuota.action";

	/**
	 * 健康档案 HTTP GET /mark/getHealthCard.action
	 */
	public static String GETHEALTHCARD = BASE_URL + "/mark/getHealthCard.action";

	/**
	 * 获取学生家长,家长含联系方式，家长姓名 HTTP GET /account/getParent.action
	 */
	public static String GETPARENT = BASE_URL + "/account/getParent.action";
}
