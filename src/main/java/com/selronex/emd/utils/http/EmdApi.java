/*
 * Declares the app's REST calls as a Retrofit interface, and Retrofit.create turns it into a
 * working client. Each method binds one relative endpoint path, resolved against the base URL of
 * that Retrofit instance. Arguments become form fields, multipart parts or path segments. Every
 * method returns an RxJava Observable that sends its request when subscribed. All methods except
 * downloadFile decode the reply into a BaseEntity around a typed payload. Several paths are
 * declared more than once with different result types, and the planGroup and im/group families
 * mirror each other call for call.
 */
package com.selronex.emd.utils.http;

import com.selronex.emd.chat.bean.ChatInfoEntity;
import com.selronex.emd.chat.bean.UserChatEntity;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.course.content.bean.CourseDayEntity;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.course.content.bean.PayEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.course.home.bean.HomeEntity;
import com.selronex.emd.course.home.bean.SystemCourseEntity;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.home.bean.TestBean;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.login.bean.WxLoginEntity;
import com.selronex.emd.plan.bean.PlanChatEntity;
import com.selronex.emd.plan.bean.PlanChatMemberEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.plan.bean.PlanNoticeEntity;
import com.selronex.emd.plan.bean.PlanOutlineEntity;
import com.selronex.emd.project.bean.AwardEntity;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.teacher.bean.CertStatus;
import com.selronex.emd.teacher.bean.ChatEntity;
import com.selronex.emd.teacher.bean.ChatListEntity;
import com.selronex.emd.teacher.bean.TeacherCompanyBean;
import com.selronex.emd.teacher.bean.TeacherHeadEntity;
import com.selronex.emd.teacher.bean.TeacherLearnerEntity;
import com.selronex.emd.teacher.bean.TeacherNftEntity;
import com.selronex.emd.user.bean.SchoolEntity;
import com.selronex.emd.user.bean.TrackBean;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.chain.bean.ChainTypeEntity;
import com.selronex.emd.user.chain.bean.VleHistoryEntity;
import com.selronex.emd.user.company.bean.CreateCompanyEntity;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.user.info.V2.bean.UserEduBean;
import com.selronex.emd.user.info.V2.bean.UserWorkBean;
import com.selronex.emd.user.info.bean.CertEntity;
import com.selronex.emd.user.info.bean.UserAddressEntity;
import com.selronex.emd.user.message.bean.MessageEntity;
import com.selronex.emd.user.proxy.bean.BuyUserEntity;
import com.selronex.emd.user.proxy.bean.CourseProxyEntity;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.wiki.company.bean.CompanyChatEntity;
import com.selronex.emd.wiki.company.bean.UserProjectEntity;
import com.selronex.emd.wiki.company.holder.bean.CompanyAuditEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.selronex.emd.wiki.company.holder.bean.V2JobEntity;
import com.selronex.emd.wiki.company.holder.bean.ZhiKuEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Emd Rest Api
 */
public interface EmdApi {

    //----------- ================= login && Register =========================------------
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * All seven values go out as one urlencoded form. Retrofit leaves out any String field whose
     * value is null, so unused credentials such as openId or the token pair simply do not appear
     * in the body. The primitive expiresIn is always present, sent as 0 when the caller has
     * nothing better.
     */
    @FormUrlEncoded
    @POST("user/login.do")
    Observable<BaseEntity<UserEntity>> login(@Field("phone") String phone,
                                             @Field("pushId") String pushId,
                                             @Field("openId") String openId,
                                             @Field("vcode") String vcode,
                                             @Field("accessToken") String accessToken,
                                             @Field("refreshToken") String refreshToken,
                                             @Field("expiresIn") int expiresIn);

    //微信登录
    @FormUrlEncoded
    @POST("user/wechatLogin.do")
    Observable<BaseEntity<WxLoginEntity>> wxLogin(@Field("code") String code,
                                                  @Field("pushId") String pushId);

    /**
     * A single-field form post. If phone is null Retrofit omits it, and the request still goes out
     * with an empty form body rather than failing on the client.
     */
    @FormUrlEncoded
    @POST("user/getVcode.do")
    Observable<BaseEntity<String>> getCode(@Field("phone") String phone);

    /**
     * centerId is optional in the form if null, but infoType is a primitive int and is always
     * written, for example infoType=2 for an argument of 2. The payload is a bare String.
     */
    @FormUrlEncoded
    @POST("others/chain/hash.do")
    Observable<BaseEntity<String>> getChainInfo(@Field("centerId") String centerId, @Field("infoType") int infoType);


    /**
     * Bodyless POST; Retrofit still sends the request with an empty body. This method passes no
     * user data of its own, so any credentials come from how the shared HTTP client is configured.
     */
    @POST("user/autoLogin.do")
    Observable<BaseEntity<UserEntity>> autoLogin();


    /**
     * Same endpoint as getUserInfo just below. This variant reads the payload as a HashMap of
     * strings, so callers pick values out by key instead of through UserEntity fields.
     */
    @POST("user/detail2.do")
    Observable<BaseEntity<HashMap<String, String>>> getUserInfoMap();

    /**
     * Shares user/detail2.do with getUserInfoMap. Changing the path in one declaration and not the
     * other would make the two readings of the profile come from different endpoints.
     */
    @POST("user/detail2.do")
    Observable<BaseEntity<UserEntity>> getUserInfo();


    /**
     * Multipart edit: each map entry becomes one form-data part named by its key, so text and file
     * bodies can be mixed as RequestBody values. Retrofit throws IllegalArgumentException while
     * building the request if the map holds a null key or a null value.
     */
    @Multipart
    @POST("user/modify.do")
    Observable<BaseEntity<String>> updateInfo(@PartMap Map<String, RequestBody> map);

    /**
     * page is a primitive, so it is always sent as its decimal text. The reply is a loose string
     * map rather than a typed list.
     */
    @FormUrlEncoded
    @POST("group/best/list.do")
    Observable<BaseEntity<Map<String, String>>> getStudents(@Field("page") int page);


    /**
     * Both ids are optional form fields; a null one is dropped rather than sent empty. The room
     * details come back as a string map keyed by field name.
     */
    @FormUrlEncoded
    @POST("chat/room/details.do")
    Observable<BaseEntity<Map<String, String>>> getChatInfo(@Field("lecturerId") String lecturerId, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("chat/room/list.do")
    Observable<BaseEntity<List<ChatListEntity>>> getChatList(@Field("page") int page);

    /**
     * dateline is a long written as its decimal text. The same chat/room/his.do endpoint is also
     * declared as getCompanyChatHistory and getUserChatHistory, each decoding the list into a
     * different entity type.
     */
    @FormUrlEncoded
    @POST("chat/room/his.do")
    Observable<BaseEntity<List<ChatEntity>>> getChatHistory(@Field("roomId") String roomId, @Field("dateline") long dateline);

    /**
     * msgType is a primitive int and always accompanies roomId and content. The payload is only a
     * String, so the sent message itself is not echoed back as a ChatEntity here.
     */
    @FormUrlEncoded
    @POST("chat/msg/send.do")
    Observable<BaseEntity<String>> sendChatMsg(@Field("roomId") String roomId, @Field("msgType") int msgType, @Field("content") String content);

    /**
     * chat/msg/details.do is declared three times: here as ChatEntity, and as CompanyChatEntity
     * and UserChatEntity further down. Which one a caller uses decides how the same reply is
     * bound.
     */
    @FormUrlEncoded
    @POST("chat/msg/details.do")
    Observable<BaseEntity<ChatEntity>> getChatMsg(@Field("msgId") String msgId);

    /**
     * Looks up a chat counterpart by outUserId alone, unlike getChatInfo, which needs both a
     * lecturer and a user id.
     */
    @FormUrlEncoded
    @POST("chat/room/details3.do")
    Observable<BaseEntity<Map<String, String>>> getChatUserInfo(@Field("outUserId") String outUserId);


    /**
     * Paged list keyed by lecturerId. The int page is always present, while a null lecturerId
     * would be omitted from the form.
     */
    @FormUrlEncoded
    @POST("lecturer/course/list.do")
    Observable<BaseEntity<List<CourseEntity>>> getTeacherCourse(@Field("lecturerId") String lecturerId, @Field("page") int page);

    @FormUrlEncoded
    @POST("lecturer/plan/list.do")
    Observable<BaseEntity<List<PlanEntity>>> getTeacherPlan(@Field("lecturerId") String lecturerId, @Field("page") int page);


    /**
     * The lecturer home reply is a string map, so nested content has to be parsed by the caller
     * from the string values.
     */
    @FormUrlEncoded
    @POST("lecturer/home3.do")
    Observable<BaseEntity<Map<String, String>>> getTeacherInfo(@Field("lecturerId") String lecturerId);

    /**
     * isFollow is sent verbatim as an int, so the same call both sets and clears the follow
     * depending on the value passed; for example 1 goes out as isFollow=1.
     */
    @FormUrlEncoded
    @POST("lecturer/follow.do")
    Observable<BaseEntity<String>> onFollow(@Field("lecturerId") String lecturerId, @Field("isFollow") int isFollow);

    /**
     * Same lecturerId plus page shape as getTeacherCourse and getTeacherPlan, but against the
     * article list and decoded into ArticleEntity.
     */
    @FormUrlEncoded
    @POST("lecturer/article/list2.do")
    Observable<BaseEntity<List<ArticleEntity>>> getTeacherArticle(@Field("lecturerId") String lecturerId, @Field("page") int page);

    /**
     * Despite the paged request, the payload type is a plain String, so any list inside it must be
     * parsed by the caller.
     */
    @FormUrlEncoded
    @POST("lecturer/list2.do")
    Observable<BaseEntity<String>> getLecture(@Field("page") int page);


    @POST("user/getAllTag.do")
    Observable<BaseEntity<String>> getTag();

    /**
     * Six String fields; any null one is left out of the form. tags is a single String, so several
     * tags must be joined into one value before the call.
     */
    @FormUrlEncoded
    @POST("lecturer/addOrModify.do")
    Observable<BaseEntity<String>> onApplyTeacherCert(@Field("lecturerId") String lecturerId,
                                                      @Field("lecturerName") String lecturerName,
                                                      @Field("lecturerHeadImg") String lecturerHeadImg,
                                                      @Field("lecturerDes") String lecturerDes,
                                                      @Field("socialDuty") String socialDuty,
                                                      @Field("tags") String tags);


    /**
     * Bodyless companion of onApplyTeacherCert and getLectureStatus on the lecturer/apply path; it
     * carries no argument of its own.
     */
    @POST("lecturer/apply/passConfirm.do")
    Observable<BaseEntity<String>> onConfirmTeacherCert();

    /**
     * Reads the lecturer application state into CertStatus with an empty POST body.
     */
    @POST("lecturer/apply/getStatus.do")
    Observable<BaseEntity<CertStatus>> getLectureStatus();

    @POST("my/group/follow/list.do")
    Observable<BaseEntity<List<SocialCircleEntry>>> getFocusCircle();

    /**
     * Returns the caller's own lecturer record as TeacherEntity; no id is passed, unlike
     * getTeacherInfo.
     */
    @POST("lecturer/getDetails.do")
    Observable<BaseEntity<TeacherEntity>> getTeacherCertInfo();

    /**
     * Think-tank listing seen from the lecturer side: lecturerId in, TeacherCompanyBean list out.
     * getCompanyZhiku below is the company-side view of the same relation.
     */
    @FormUrlEncoded
    @POST("company/thinktank/list/company.do")
    Observable<BaseEntity<List<TeacherCompanyBean>>> getCompanyThinkTank(@Field("lecturerId") String lecturerId, @Field("page") int page);


    /**
     * Company-side counterpart of getCompanyThinkTank, keyed by companyId and decoded into
     * ZhiKuEntity.
     */
    @FormUrlEncoded
    @POST("company/thinktank/list/lecturer.do")
    Observable<BaseEntity<List<ZhiKuEntity>>> getCompanyZhiku(@Field("companyId") String companyId, @Field("page") int page);

    /**
     * System parameters arrive as a flat string map, so callers look values up by key.
     */
    @POST("sys/params.do")
    Observable<BaseEntity<Map<String, String>>> getSystemParams();

    /**
     * Bodyless POST whose payload is just the caller's lecturer id as a String.
     */
    @POST("lecturer/getMine.do")
    Observable<BaseEntity<String>> getTeacherId();


    /**
     * One of three sys/get...Tags.do endpoints, with getPoi and getCompanyTag, that all decode
     * into a List of PoiEntity.
     */
    @POST("sys/getJobTags.do")
    Observable<BaseEntity<List<PoiEntity>>> getJobTags();


    /**
     * Reads company/details.do as a HashMap. getCompanyInfo further down reads the different
     * endpoint wiki/company/home.do, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("company/details.do")
    Observable<BaseEntity<HashMap<String, String>>> getCompanyInfoV2(@Field("companyId") String companyId);


    /**
     * Paged jobs of one company, decoded into V2JobEntity; the same companyId plus page form feeds
     * getCompanyProject below.
     */
    @FormUrlEncoded
    @POST("company/jobs.do")
    Observable<BaseEntity<List<V2JobEntity>>> getCompanyJob(@Field("companyId") String companyId, @Field("page") int page);

    @FormUrlEncoded
    @POST("company/projects.do")
    Observable<BaseEntity<List<ProjectEntity>>> getCompanyProject(@Field("companyId") String companyId, @Field("page") int page);

    /**
     * No arguments; the caller's company link comes back as CompanyAuditEntity.
     */
    @POST("company/user/id.do")
    Observable<BaseEntity<CompanyAuditEntity>> getUserCompanyId();


    /**
     * type is a primitive int and always sent, selecting which message list the server returns.
     */
    @FormUrlEncoded
    @POST("user/msg/list.do")
    Observable<BaseEntity<List<MessageEntity>>> getMessageList(@Field("type") int type);


    /**
     * Fetches a weid String with an empty body; saveOperatingChain further down posts a weid field
     * of the same name.
     */
    @POST("welightChain/weid/get.do")
    Observable<BaseEntity<String>> getWeId();

    /**
     * The unread or new-message count arrives as a String, not an Integer, so callers must parse
     * it.
     */
    @POST("user/msg/newlines.do")
    Observable<BaseEntity<String>> getMessageNumber();


    /**
     * type and id together select whose home is shown; a null id is dropped while type is always
     * sent.
     */
    @FormUrlEncoded
    @POST("user/home.do")
    Observable<BaseEntity<Map<String, String>>> getUserDetailInfo(@Field("type") int type, @Field("id") String id);

    /**
     * courseId and id are both optional form fields; compare getPlanCert, which reads the same
     * CertEntity type by planId.
     */
    @FormUrlEncoded
    @POST("user/cert.do")
    Observable<BaseEntity<CertEntity>> getCert(@Field("courseId") String courseId, @Field("id") String id);


    /**
     * Three-field apply; a null reason or goal is omitted rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("lecturer/student/apply.do")
    Observable<BaseEntity<String>> requestLearner(@Field("lecturerId") String lecturerId, @Field("applyReason") String applyReason,
                                                  @Field("userGoal") String userGoal);

    /**
     * Acts on one application by lecturerStudentId, with the decision carried in the int type.
     */
    @FormUrlEncoded
    @POST("lecturer/student/operation.do")
    Observable<BaseEntity<String>> auditLearner(@Field("lecturerStudentId") String lecturerStudentId, @Field("type") int type);

    /**
     * Paged list of a lecturer's applicants or students, decoded into TeacherLearnerEntity.
     */
    @FormUrlEncoded
    @POST("lecturer/student/list.do")
    Observable<BaseEntity<List<TeacherLearnerEntity>>> getLearnerList(@Field("lecturerId") String lecturerId, @Field("page") int page);


    /**
     * The two user/order lists share a page-only form but decode into different entities,
     * WiKiContentEntity here and WikiHotEntity below.
     */
    @FormUrlEncoded
    @POST("user/order/content/list.do")
    Observable<BaseEntity<List<WiKiContentEntity>>> getMyWikiContentList(@Field("page") int page);

    @FormUrlEncoded
    @POST("user/order/word/list.do")
    Observable<BaseEntity<List<WikiHotEntity>>> getMyWikiEntryList(@Field("page") int page);

    /**
     * Posts nftIntro, nftTypeCode and prUrl. canRequestNft and getNftTypeList are the bodyless
     * calls on the same nft/ prefix.
     */
    @FormUrlEncoded
    @POST("nft/apply.do")
    Observable<BaseEntity<String>> requestNft(@Field("nftIntro") String nftIntro, @Field("nftTypeCode") String nftTypeCode, @Field("prUrl") String prUrl);

    /**
     * Paged by lecturerId but served from nft/list.do and decoded into TeacherNftEntity.
     */
    @FormUrlEncoded
    @POST("nft/list.do")
    Observable<BaseEntity<List<TeacherNftEntity>>> getTeacherVle(@Field("lecturerId") String lecturerId, @Field("page") int page);


    /**
     * A report carries an int type, the target's outId and a free-text reason; only the int is
     * guaranteed to be sent.
     */
    @FormUrlEncoded
    @POST("others/tipoff.do")
    Observable<BaseEntity<String>> onReportMessage(@Field("type") int type,
                                                   @Field("outId") String outId,
                                                   @Field("reason") String reason);

    //========================================Home Start =====================================================
    @FormUrlEncoded
    @POST("lecturer/apply/openCourse.do")
    Observable<BaseEntity<String>> applyOpenClass(@Field("hisOpen") int hisOpen,
                                                  @Field("hisUrl") String hisUrl,
                                                  @Field("shareTitle") String shareTitle);

    /**
     * Reads home/index4.do as a string map, whereas getHome just below reads home/index.do into
     * HomeEntity.
     */
    @POST("home/index4.do")
    Observable<BaseEntity<HashMap<String, String>>> onNewHome();


    /**
     * The typed home payload, from a different endpoint than onNewHome.
     */
    @POST("home/index.do")
    Observable<BaseEntity<HomeEntity>> getHome();

    /**
     * Reads plan/index3.do as a HashMap with an empty body.
     */
    @POST("plan/index3.do")
    Observable<BaseEntity<HashMap<String, String>>> getGrowing();


    /**
     * Paged history list decoded into SystemCourseEntity, while getSystemCourseList below is
     * unpaged and decodes into PlanEntity.
     */
    @FormUrlEncoded
    @POST("plan/certifiedHisList.do")
    Observable<BaseEntity<List<SystemCourseEntity>>> getHistorySystemCourseList(@Field("page") int page);


    /**
     * No page argument, so the whole list comes back in one reply.
     */
    @POST("plan/certifiedList.do")
    Observable<BaseEntity<List<PlanEntity>>> getSystemCourseList();


    /**
     * lectureId and tagId are boxed Long, so null drops that field from the form instead of
     * sending 0; for example getCourseList(null, 5L) posts only tagId=5.
     */
    @FormUrlEncoded
    @POST("home/course/list.do")
    Observable<BaseEntity<List<CourseEntity>>> getCourseList(@Field("lectureId") Long lectureId, @Field("tagId") Long tagId);


    /**
     * Same nullable lectureId and tagId filters as getCourseList, applied to the article list.
     */
    @FormUrlEncoded
    @POST("home/article/list.do")
    Observable<BaseEntity<List<ArticleEntity>>> getArticleList(@Field("lectureId") Long lectureId, @Field("tagId") Long tagId);


    /**
     * Article details come back as a string map keyed by field name.
     */
    @FormUrlEncoded
    @POST("home/article/details4.do")
    Observable<BaseEntity<Map<String, String>>> getArticleDetails(@Field("articleId") String articleId);


    /**
     * Both type and page are primitives and always present in the form.
     */
    @FormUrlEncoded
    @POST("news/list.do")
    Observable<BaseEntity<List<HomeInfoEntity>>> getNewsInfo(@Field("type") int type, @Field("page") int page);


    /**
     * Reads one item by infoId into the same HomeInfoEntity that getNewsInfo lists.
     */
    @FormUrlEncoded
    @POST("news/detail.do")
    Observable<BaseEntity<HomeInfoEntity>> getNewNewsDetails(@Field("infoId") String infoId);


    /**
     * search3.do reply as a string map; getSearchList below posts the same keyword field to
     * search.do.
     */
    @FormUrlEncoded
    @POST("home/search3.do")
    Observable<BaseEntity<Map<String, String>>> getNewSearchList(@Field("keyword") String keyword);


    /**
     * Older search endpoint with the same keyword form as getNewSearchList.
     */
    @FormUrlEncoded
    @POST("home/search.do")
    Observable<BaseEntity<Map<String, String>>> getSearchList(@Field("keyword") String keyword);


    /**
     * Bodyless POST; the reply is a string map.
     */
    @POST("others/waiterQrcode.do")
    Observable<BaseEntity<Map<String, String>>> getServiceCode();


    /**
     * courseId is a long written as decimal text, unlike the String ids most other calls take.
     */
    @FormUrlEncoded
    @POST("course/details.do")
    Observable<BaseEntity<Map<String, String>>> getCourseInfo(@Field("courseId") long courseId);


    //体验课程列表
    @FormUrlEncoded
    @POST("plan/freeList.do")
    Observable<BaseEntity<List<PlanEntity>>> getFreeCourseList(@Field("page") int page);


    /**
     * Paged list decoded into SystemCourseEntity, the same type as getHistorySystemCourseList.
     */
    @FormUrlEncoded
    @POST("plan/majorBaseList.do")
    Observable<BaseEntity<List<SystemCourseEntity>>> getMajorCourseList(@Field("page") int page);


    //========================================Home End =====================================================


    //========================================OPEN Course Start =====================================================
    @FormUrlEncoded
    @POST("openCourse/list.do")
    Observable<BaseEntity<List<OpenCourseEntity>>> getOpenCourseList(@Field("page") int page, @Field("lecturerId") String lecturerId, @Field("openTypeId") Integer openTypeId);

    /**
     * Looks up one open course by openId into the OpenCourseEntity that the paged list above also
     * uses.
     */
    @FormUrlEncoded
    @POST("openCourse/details.do")
    Observable<BaseEntity<OpenCourseEntity>> getOpenCourse(@Field("openId") String openId);


    //========================================OPEN Course End =====================================================


    //========================================Edn cyclopedia Home Start =====================================================
    @POST("wiki/home.do")
    Observable<BaseEntity<Map<String, String>>> getWikiHome();

    /**
     * Reads wiki/homeNew.do; getWikiHome above reads wiki/home.do, and both decode into string
     * maps.
     */
    @POST("wiki/homeNew.do")
    Observable<BaseEntity<Map<String, String>>> getNewWikiHome();

    /**
     * The argument masterId is sent under the field name bossId; type is an int and always sent.
     */
    @FormUrlEncoded
    @POST("wiki/boss/follow.do")
    Observable<BaseEntity<String>> onChangeMasterFocus(@Field("bossId") String masterId, @Field("type") int type);

    /**
     * projectId goes out as id and is dropped when null. projectBudget, demandNum and vleRatio are
     * primitives and are always written, as 0 if unset.
     */
    @FormUrlEncoded
    @POST("company/project/initOrModify.do")
    Observable<BaseEntity<String>> onChangeCompanyProject(@Field("id") String projectId,
                                                         @Field("companyId") String companyId,
                                                         @Field("projectName") String projectName,
                                                         @Field("beginTime") String beginTime,
                                                         @Field("endTime") String endTime,
                                                         @Field("projectTags") String projectTags,
                                                         @Field("projectIntro") String projectIntro,
                                                         @Field("projectDemand") String projectDemand,
                                                         @Field("projectBudget") int projectBudget,
                                                         @Field("demandNum") int demandNum,
                                                         @Field("vleRatio") int vleRatio
    );

    /**
     * Three values select the company, the project and the action; only the int type is guaranteed
     * to be sent.
     */
    @FormUrlEncoded
    @POST("company/project/online.do")
    Observable<BaseEntity<String>> onChangeProjectAudit(@Field("companyId") String companyId, @Field("projectId") String projectId, @Field("type") int type);


    /**
     * Leaves a project given only its projectId; compare onRemoveProjectMember, which names the
     * member to remove.
     */
    @FormUrlEncoded
    @POST("company/project/quit.do")
    Observable<BaseEntity<String>> onQuitProject(@Field("projectId") String projectId);


    /**
     * Counterpart of onAddProjectUser: same projectId and userId fields, posted to delMember.do.
     */
    @FormUrlEncoded
    @POST("company/project/delMember.do")
    Observable<BaseEntity<String>> onRemoveProjectMember(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * Users matching keyword (phone or nickname) who can be invited into projectId.
     */
    @FormUrlEncoded
    @POST("company/project/searchUser.do")
    Observable<BaseEntity<List<UserEntity>>> onSearchProjectUser(@Field("keyword") String keyword, @Field("projectId") String projectId);

    /**
     * Invites userId into projectId; the counterpart of delMember.do.
     */
    @FormUrlEncoded
    @POST("company/project/addMember.do")
    Observable<BaseEntity<String>> onAddProjectUser(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * Acts on a cooperation application by applyId, with the decision carried in the int type.
     */
    @FormUrlEncoded
    @POST("company/project/apply/coop.do")
    Observable<BaseEntity<String>> onProjectApplyCoop(@Field("applyId") String applyId, @Field("type") int type);


    /**
     * The boss page comes back as a string map; onChangeMasterFocus posts to the same wiki/boss
     * prefix.
     */
    @FormUrlEncoded
    @POST("wiki/boss/home.do")
    Observable<BaseEntity<Map<String, String>>> getBossInfo(@Field("bossId") String bossId);

    /**
     * Unlike getWikiList, the payload is a map from keys to lists of BaseEncyclopediaEntity, so
     * each value is already typed.
     */
    @FormUrlEncoded
    @POST("wiki/list2.do")
    Observable<BaseEntity<Map<String, List<BaseEncyclopediaEntity>>>> getEncyclopediaList(@Field("type") int type, @Field("page") int page);


    /**
     * Same type and page form as getEncyclopediaList, but a different endpoint read as a flat
     * string map.
     */
    @FormUrlEncoded
    @POST("wiki/list.do")
    Observable<BaseEntity<Map<String, String>>> getWikiList(@Field("type") int type, @Field("page") int page);

    /**
     * The argument named type is sent as the planId field.
     */
    @FormUrlEncoded
    @POST("company/list.do")
    Observable<BaseEntity<List<HomeCompanyEntity>>> getPlanCompanyList(@Field("planId") String type, @Field("page") int page);

    /**
     * Follow toggle for one word; the int type carries the direction.
     */
    @FormUrlEncoded
    @POST("wiki/word/follow.do")
    Observable<BaseEntity<String>> onChangeEntryFocus(@Field("wordId") String wordId, @Field("type") int type);

    /**
     * Overloaded with the getEntryList below: (String, int) posts tagId to wiki/word/listByTag.do,
     * while (int, String) posts wordId to wiki/content2/list.do. Argument order alone picks the
     * endpoint.
     */
    @FormUrlEncoded
    @POST("wiki/word/listByTag.do")
    Observable<BaseEntity<List<WikiHotEntity>>> getEntryList(@Field("tagId") String tagId, @Field("page") int page);


    /**
     * Word home page as a string map, keyed by wordId.
     */
    @FormUrlEncoded
    @POST("wiki/word/home.do")
    Observable<BaseEntity<Map<String, String>>> getEntryHome(@Field("wordId") String wordId);


    /**
     * Content home keyed by contentId, read as a string map.
     */
    @FormUrlEncoded
    @POST("wiki/word/content/home.do")
    Observable<BaseEntity<Map<String, String>>> getEntryContent(@Field("contentId") String contentId);

    /**
     * Like toggle for a policy; the int type sets the direction.
     */
    @FormUrlEncoded
    @POST("wiki/word/policy/like.do")
    Observable<BaseEntity<String>> onChangeLikePolicy(@Field("policyId") String policyId, @Field("type") int type);


    /**
     * Like toggle for a company comment; same id plus int type shape as the other like calls.
     */
    @FormUrlEncoded
    @POST("wiki/company/comment/like.do")
    Observable<BaseEntity<String>> onLikeCompanyComment(@Field("commentId") String commentId, @Field("type") int type);

    /**
     * Collect toggle for a policy by policyId and int type.
     */
    @FormUrlEncoded
    @POST("wiki/word/policy/collect.do")
    Observable<BaseEntity<String>> onCollectPolicy(@Field("policyId") String policyId, @Field("type") int type);

    /**
     * Collect toggle for word content by contentId and int type.
     */
    @FormUrlEncoded
    @POST("wiki/word/content/collect.do")
    Observable<BaseEntity<String>> onCollectEntry(@Field("contentId") String contentId, @Field("type") int type);

    /**
     * Like toggle for word content; it shares its contentId field with onCollectEntry and
     * onShareWiki.
     */
    @FormUrlEncoded
    @POST("wiki/word/content/like.do")
    Observable<BaseEntity<String>> onLikeEntryContent(@Field("contentId") String contentId, @Field("type") int type);

    /**
     * Reports a successful share for one contentId, with no type field.
     */
    @FormUrlEncoded
    @POST("wiki/word/content/shareSuccess.do")
    Observable<BaseEntity<String>> onShareWiki(@Field("contentId") String contentId);


    /**
     * The (int, String) overload of getEntryList, with page first; swapping the argument types
     * would call the tag listing instead.
     */
    @FormUrlEncoded
    @POST("wiki/content2/list.do")
    Observable<BaseEntity<Map<String, String>>> getEntryList(@Field("page") int page, @Field("wordId") String wordId);

    /**
     * The argument named str is sent as the wordId field.
     */
    @FormUrlEncoded
    @POST("wiki/policy/list.do")
    Observable<BaseEntity<Map<String, String>>> getPolicyList(@Field("page") int page, @Field("wordId") String str);


    /**
     * Same wordId and page fields as the getEntryList overload above, but posted to
     * wiki/content/list.do.
     */
    @FormUrlEncoded
    @POST("wiki/content/list.do")
    Observable<BaseEntity<Map<String, String>>> getEntryContentList(@Field("wordId") String wordId, @Field("page") int page);


    /**
     * The argument named company is sent as companyId; this is the wiki-side company page,
     * distinct from getCompanyInfoV2.
     */
    @FormUrlEncoded
    @POST("wiki/company/home.do")
    Observable<BaseEntity<Map<String, String>>> getCompanyInfo(@Field("companyId") String company);


    /**
     * Follow toggle for a company by companyId and int type.
     */
    @FormUrlEncoded
    @POST("wiki/company/follow.do")
    Observable<BaseEntity<String>> onChangeCompanyFocus(@Field("companyId") String companyId, @Field("type") int type);

    /**
     * Keyword search decoded straight into CreateCompanyEntity.
     */
    @FormUrlEncoded
    @POST("company/search.do")
    Observable<BaseEntity<List<CreateCompanyEntity>>> searchCompanyList(@Field("keyword") String keyword);


    /**
     * Same PoiEntity list type as getJobTags and getCompanyTag, from sys/getSearchTags.do.
     */
    @POST("sys/getSearchTags.do")
    Observable<BaseEntity<List<PoiEntity>>> getPoi();


    //========================================Edn cyclopedia  End =====================================================

    //========================================Plan Start ============================================================
    @FormUrlEncoded
    @POST("coupon/get.do")
    Observable<BaseEntity<String>> getCoupon(@Field("couponId") String couponId);


    /**
     * page is always sent, and a null planId is left out of the form.
     */
    @FormUrlEncoded
    @POST("coupon/canrec/list.do")
    Observable<BaseEntity<Map<String, String>>> getReceiveCoupon(@Field("page") int page, @Field("planId") String planId);


    /**
     * The argument named status is sent as useStatus, followed by page.
     */
    @FormUrlEncoded
    @POST("coupon/list.do")
    Observable<BaseEntity<List<CouponBean>>> getCouponList(@Field("useStatus") int status, @Field("page") int page);

    /**
     * Bodyless POST returning a list of TeacherHeadEntity.
     */
    @POST("others/lecturer/defaultAvatarList.do")
    Observable<BaseEntity<List<TeacherHeadEntity>>> getTeacherHead();

    /**
     * Picks one coupon for outId; getOrderCouponList below lists the candidates for the same
     * outId.
     */
    @FormUrlEncoded
    @POST("coupon/canuse/best.do")
    Observable<BaseEntity<Map<String, String>>> getBestCoupon(@Field("outId") String outId);

    /**
     * Task answer material is returned as VideoAuthEntity, keyed by taskId.
     */
    @FormUrlEncoded
    @POST("plan/task/refAnswer.do")
    Observable<BaseEntity<VideoAuthEntity>> getTaskAnswerVideo(@Field("taskId") String taskId);


    /**
     * Plan-level certificate in the same CertEntity type that getCert returns for a course.
     */
    @FormUrlEncoded
    @POST("plan/cert/details.do")
    Observable<BaseEntity<CertEntity>> getPlanCert(@Field("planId") String planId);

    /**
     * All usable coupons for outId, as a string map.
     */
    @FormUrlEncoded
    @POST("coupon/canuse/list.do")
    Observable<BaseEntity<Map<String, String>>> getOrderCouponList(@Field("outId") String outId);


    /**
     * Plans paged by couponId.
     */
    @FormUrlEncoded
    @POST("plan/list/coupon.do")
    Observable<BaseEntity<List<PlanEntity>>> getCouponPlanList(@Field("couponId") String couponId, @Field("page") int page);


    /**
     * recId goes out as examId and jsonStr as answerJosnStr. The answers travel as one JSON
     * string, which form encoding percent-escapes, so braces and quotes survive the trip.
     */
    @FormUrlEncoded
    @POST("plan/task/exam/answer.do")
    Observable<BaseEntity<String>> onSubmitTask(@Field("planId") String planId,
                                                @Field("examId") String recId,
                                                @Field("answerJosnStr") String jsonStr);


    /**
     * Task details need both planId and taskId; either one is omitted if null.
     */
    @FormUrlEncoded
    @POST("plan/task/details.do")
    Observable<BaseEntity<Map<String, String>>> getPlanTaskInfo(@Field("planId") String planId,
                                                                @Field("taskId") String taskId);

    /**
     * The argument named recId is sent as examId, paired with taskId.
     */
    @FormUrlEncoded
    @POST("plan/task/exam/details.do")
    Observable<BaseEntity<Map<String, String>>> getPlanTaskDetails(@Field("examId") String recId,
                                                                   @Field("taskId") String taskId);

    /**
     * Plan details as a string map keyed by planId.
     */
    @FormUrlEncoded
    @POST("plan/details.do")
    Observable<BaseEntity<Map<String, String>>> getPlanDetails(@Field("planId") String planId);


    /**
     * Learning index for a plan as a string map.
     */
    @FormUrlEncoded
    @POST("plan/task/index.do")
    Observable<BaseEntity<Map<String, String>>> getPlanLearnList(@Field("planId") String planId);


    /**
     * Paged list decoded into CourseProxyEntity.
     */
    @FormUrlEncoded
    @POST("planAgent/plan/list.do")
    Observable<BaseEntity<List<CourseProxyEntity>>> getProxyCourseList(@Field("page") int page);

    /**
     * The payload is a boxed Integer, so callers should expect it can be null when unboxing.
     */
    @FormUrlEncoded
    @POST("planAgent/getNum.do")
    Observable<BaseEntity<Integer>> getPlanProxyNum(@Field("planId") String planId);


    /**
     * The argument named id is sent as planAgentId, after page.
     */
    @FormUrlEncoded
    @POST("planAgent/plan/sale/list.do")
    Observable<BaseEntity<List<BuyUserEntity>>> getProxyBuyList(@Field("page") int page, @Field("planAgentId") String id);


    /**
     * Seven fields; only buyType is always present. couponIds is a single String, so several
     * coupons must be joined before the call. The order reply is a string map, and the payment
     * calls further down take an orderId.
     */
    @FormUrlEncoded
    @POST("order/addPlan.do")
    Observable<BaseEntity<Map<String, String>>> buyPlan(@Field("planId") String planId,
                                                        @Field("buyType") int buyType,
                                                        @Field("stuName") String name,
                                                        @Field("stuId") String IdNumber,
                                                        @Field("courseCode") String code,
                                                        @Field("couponIds") String couponIds,
                                                        @Field("agentCode") String agentCode);


    /**
     * The argument named planId is sent as planGroupId.
     */
    @FormUrlEncoded
    @POST("planGroup/home.do")
    Observable<BaseEntity<Map<String, String>>> getPlanChatInfo(@Field("planGroupId") String planId);


    /**
     * planGroup version of the notice list; getGroupChatNoticeList below is the im/group twin and
     * posts imGroupId instead.
     */
    @FormUrlEncoded
    @POST("planGroup/notice/list.do")
    Observable<BaseEntity<List<PlanNoticeEntity>>> getPlanChatNoticeList(@Field("planGroupId") String planId, @Field("page") int page);


    /**
     * The argument named planId is sent as imGroupId; the reply type is the same PlanNoticeEntity
     * list.
     */
    @FormUrlEncoded
    @POST("im/group/notice/list.do")
    Observable<BaseEntity<List<PlanNoticeEntity>>> getGroupChatNoticeList(@Field("imGroupId") String planId, @Field("page") int page);


    /**
     * planGroup member list; getGroupChatMember below is the im/group twin with the same
     * PlanChatMemberEntity type.
     */
    @FormUrlEncoded
    @POST("planGroup/member/list.do")
    Observable<BaseEntity<List<PlanChatMemberEntity>>> getPlanChatMember(@Field("planGroupId") String planId);


    /**
     * The argument named planGroupId is sent as imGroupId.
     */
    @FormUrlEncoded
    @POST("im/group/member/list.do")
    Observable<BaseEntity<List<PlanChatMemberEntity>>> getGroupChatMember(@Field("imGroupId") String planGroupId);

    /**
     * The argument named sign is sent as planGroupId; monthData is a long written as decimal text.
     */
    @FormUrlEncoded
    @POST("planGroup/sign/list.do")
    Observable<BaseEntity<Map<String, String>>> getPlanSignHistory(@Field("planId") String planId, @Field("planGroupId") String sign, @Field("monthData") long monthData);


    /**
     * im/group twin of getPlanSignHistory: imGroupId replaces both planId and planGroupId.
     */
    @FormUrlEncoded
    @POST("im/group/sign/list.do")
    Observable<BaseEntity<Map<String, String>>> getGroupSignHistory(@Field("imGroupId") String planId, @Field("monthData") long monthData);


    /**
     * Overloaded: this (String, String) form posts planGroup message history, while
     * getGroupChatList(int, int) further down lists im groups. Argument types alone select the
     * endpoint.
     */
    @FormUrlEncoded
    @POST("planGroup/msg/his.do")
    Observable<BaseEntity<List<PlanChatEntity>>> getGroupChatList(@Field("planGroupId") String planId,
                                                                  @Field("lastReadmsgId") String lastReadmsgId);

    /**
     * im/group twin of the history call above, posting imGroupId with lastReadmsgId.
     */
    @FormUrlEncoded
    @POST("im/group/msg/his.do")
    Observable<BaseEntity<List<PlanChatEntity>>> getHistoryGroupChatList(@Field("imGroupId") String planId,
                                                                         @Field("lastReadmsgId") String lastReadmsgId);


    /**
     * The argument named lastReadmsgId is sent as planGroupMsgId, so this fetches one message
     * rather than history.
     */
    @FormUrlEncoded
    @POST("planGroup/msg/details.do")
    Observable<BaseEntity<PlanChatEntity>> getPlanChatMessage(@Field("planGroupId") String planId,
                                                              @Field("planGroupMsgId") String lastReadmsgId);

    /**
     * im/group single-message lookup; the argument named planGroupMsgId is sent as imGroupMsgId.
     */
    @FormUrlEncoded
    @POST("im/group/msg/details.do")
    Observable<BaseEntity<PlanChatEntity>> getChatMessage(@Field("imGroupMsgId") String planGroupMsgId);

    /**
     * Bodyless POST returning a string map.
     */
    @POST("planGroup/index.do")
    Observable<BaseEntity<Map<String, String>>> getPlanIndex();


    /**
     * Bodyless list decoded into OtherEntity.
     */
    @POST("my/group/follower/list.do")
    Observable<BaseEntity<List<OtherEntity>>> getFollowerList();


    /**
     * schoolOnly and getAll are Strings, so passing null omits them from the form; page is always
     * sent.
     */
    @FormUrlEncoded
    @POST("plan/list.do")
    Observable<BaseEntity<Map<String, String>>> getPlanList(@Field("schoolOnly") String schooleOnly, @Field("getAll") String getAll, @Field("page") int page);

    /**
     * Takes the same hourId as onDayShareClock and returns a Boolean payload.
     */
    @FormUrlEncoded
    @POST("course/hours/canShare.do")
    Observable<BaseEntity<Boolean>> canShare(@Field("hourId") long hourId);

    /**
     * Posts the share for an hourId; canShare above checks the same hourId.
     */
    @FormUrlEncoded
    @POST("course/hours/share.do")
    Observable<BaseEntity<String>> onDayShareClock(@Field("hourId") long hourId);


    /**
     * courseId is a long written as decimal text.
     */
    @FormUrlEncoded
    @POST("course/calendar.do")
    Observable<BaseEntity<Map<String, String>>> getCalendarInfo(@Field("courseId") long courseId);


    /**
     * path fills the {path} segment and is URL-encoded, so "day" yields course/day.do while a
     * slash would be escaped. Each map entry becomes a field; a null path, key or value makes
     * Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("course/{path}.do")
    Observable<BaseEntity<CourseDayEntity>> getCourseDay(@Path("path") String path, @FieldMap Map<String, Long> id);


    /**
     * Lesson detail by id into LessonEntity.
     */
    @FormUrlEncoded
    @POST("course/lessons/detail.do")
    Observable<BaseEntity<LessonEntity>> getLessonInfo(@Field("id") String id);


    /**
     * Syllabus for a plan as a PlanOutlineEntity list.
     */
    @FormUrlEncoded
    @POST("plan/syllabus.do")
    Observable<BaseEntity<List<PlanOutlineEntity>>> getPlanSyllabus(@Field("planId") String planId);


    /**
     * courseId plus an int type selects the lesson list.
     */
    @FormUrlEncoded
    @POST("course/lessons/list.do")
    Observable<BaseEntity<List<LessonEntity>>> getMoreSchoolLive(@Field("courseId") String courseId, @Field("type") int type);


    /**
     * The payload is a Boolean; stuName and stuId are omitted if null.
     */
    @FormUrlEncoded
    @POST("course/lessons/receive.do")
    Observable<BaseEntity<Boolean>> receiveCourse(@Field("courseId") String courseId,
                                                  @Field("stuName") String stuName,
                                                  @Field("stuId") String stuId);

    /**
     * Play authorisation comes back as a string map keyed by lesson id.
     */
    @FormUrlEncoded
    @POST("course/lessons/play2.do")
    Observable<BaseEntity<Map<String, String>>> getSchoolPlayAuth(@Field("id") String id);

    /**
     * videoId and courseId are both optional form fields.
     */
    @FormUrlEncoded
    @POST("course/video/detail3.do")
    Observable<BaseEntity<Map<String, String>>> getVideoInfo(@Field("videoId") String videoId, @Field("courseId") String courseId);


    /**
     * One-field apply by jobId.
     */
    @FormUrlEncoded
    @POST("job/apply.do")
    Observable<BaseEntity<String>> applyJob(@Field("jobId") String jobId);


    /**
     * kw goes out as keywords and type as sortType. Each null filter is dropped, so only the
     * non-null ones narrow the list; page is always sent.
     */
    @FormUrlEncoded
    @POST("job/list.do")
    Observable<BaseEntity<List<GrowingJobEntity>>> getJobList(@Field("keywords") String kw,
                                                              @Field("tags") String tags,
                                                              @Field("sortType") String type,
                                                              @Field("companyId") String companyId,
                                                              @Field("planId") String planId,
                                                              @Field("page") int page);


    /**
     * Bodyless POST returning a HashMap.
     */
    @POST("job/index.do")
    Observable<BaseEntity<HashMap<String, String>>> getJobHome();

    /**
     * Job detail by jobId into the same GrowingJobEntity the list returns.
     */
    @FormUrlEncoded
    @POST("job/details.do")
    Observable<BaseEntity<GrowingJobEntity>> getJobDetails(@Field("jobId") String jobId);


    //订单s
    @FormUrlEncoded
    @POST("order/add2.do")
    Observable<BaseEntity<Map<String, String>>> buyOrder(@Field("courseId") String courseId,
                                                         @Field("buyType") int buyType,
                                                         @Field("stuName") String name,
                                                         @Field("stuId") String IdNumber,
                                                         @Field("courseCode") String code
    );

    //零元付
    @FormUrlEncoded
    @POST("order/pay/free.do")
    Observable<BaseEntity<String>> getZeroPayInfo(@Field("orderId") String orderId);


    /**
     * path fills the middle segment, so a value of "abc" targets order/pay/abc/getPaySign.do.
     * orderId is a long here, while getZeroPayInfo takes it as a String.
     */
    @FormUrlEncoded
    @POST("order/pay/{path}/getPaySign.do")
    Observable<BaseEntity<PayEntity>> getPayInfo(@Path("path") String path, @Field("orderId") long orderId);

    /**
     * Third PoiEntity tag list, from sys/getBasicTags.do.
     */
    @POST("sys/getBasicTags.do")
    Observable<BaseEntity<List<PoiEntity>>> getCompanyTag();


    /**
     * Paged history as a string map.
     */
    @FormUrlEncoded
    @POST("my/info/cv/record.do")
    Observable<BaseEntity<Map<String, String>>> getResumeHistory(@Field("page") int page);


    /**
     * The reply payload is a String.
     */
    @POST("my/info/cv/get.do")
    Observable<BaseEntity<String>> getResume();

    /**
     * Keyed by courseId, read as a string map.
     */
    @FormUrlEncoded
    @POST("my/info/job/apply.do")
    Observable<BaseEntity<Map<String, String>>> queryApplyInfo(@Field("courseId") String courseId);


    /**
     * The Java names differ from the wire names: stuId goes out as stuNo, collegeCode as
     * collegeId, majorCode as majorId, collegeName as stuSchool and majorName as stuMajor.
     */
    @FormUrlEncoded
    @POST("user/school/add.do")
    Observable<BaseEntity<String>> onUpdateSchoolInfo(@Field("stuName") String stuName,
                                                      @Field("stuNo") String stuId,
                                                      @Field("collegeId") String collegeCode,
                                                      @Field("majorId") String majorCode,
                                                      @Field("grade") String grade,
                                                      @Field("stuSchool") String collegeName,
                                                      @Field("stuMajor") String majorName);


    /**
     * fid selects which school entries come back.
     */
    @FormUrlEncoded
    @POST("others/school/list.do")
    Observable<BaseEntity<List<SchoolEntity>>> getSchoolInfo(@Field("fid") String fid);


    /**
     * Boolean payload for the given lecturerId.
     */
    @FormUrlEncoded
    @POST("lecturer/student/check.do")
    Observable<BaseEntity<Boolean>> onUserIsApprentice(@Field("lecturerId") String lecturerId);

    @Multipart
    @POST("my/info/cv/upload.do")
    Observable<BaseEntity<String>> updateResume(@Part MultipartBody.Part file);

    /**
     * Same single named-part upload as updateResume, posted to others/uploadImg.do.
     */
    @Multipart
    @POST("others/uploadImg.do")
    Observable<BaseEntity<String>> upLoadImage(@Part MultipartBody.Part file);

    /**
     * Generic upload with the same part rules; the payload is a String.
     */
    @Multipart
    @POST("others/uploadFile.do")
    Observable<BaseEntity<String>> upLoadFile(@Part MultipartBody.Part file);


    /**
     * Boolean payload, no arguments.
     */
    @POST("nft/canApply.do")
    Observable<BaseEntity<Boolean>> canRequestNft();

    /**
     * The payload is declared as an ArrayList rather than a List.
     */
    @POST("nft/type/list.do")
    Observable<BaseEntity<ArrayList<ChainTypeEntity>>> getNftTypeList();

    /**
     * The argument named id is sent as eduId.
     */
    @FormUrlEncoded
    @POST("my/info/edu/delete.do")
    Observable<BaseEntity<String>> deleteLearningExperience(@Field("eduId") String id);

    /**
     * A null id is left out; the other four values describe the entry.
     */
    @FormUrlEncoded
    @POST("my/info/edu/add.do")
    Observable<BaseEntity<String>> addLearningExperience(@Field("id") String id,
                                                         @Field("education") String education,
                                                         @Field("schoolName") String schoolName,
                                                         @Field("timePart") String timePart,
                                                         @Field("eduDes") String eduDes);


    /**
     * The argument named id is sent as workId.
     */
    @FormUrlEncoded
    @POST("my/info/work/delete.do")
    Observable<BaseEntity<String>> deleteWorkExperience(@Field("workId") String id);


    /**
     * Seven String fields; each null one is omitted.
     */
    @FormUrlEncoded
    @POST("my/info/work/add.do")
    Observable<BaseEntity<String>> addWorkExperience(@Field("id") String id,
                                                     @Field("jobType") String jobType,
                                                     @Field("companyName") String companyName,
                                                     @Field("post") String post,
                                                     @Field("joinTime") String joinTime,
                                                     @Field("quitTime") String quitTime,
                                                     @Field("workDes") String workDes);


    /**
     * Collect toggle for a news item by infoId and int type.
     */
    @FormUrlEncoded
    @POST("news/collect.do")
    Observable<BaseEntity<String>> onCollectNews(@Field("infoId") String infoId, @Field("type") int type);

    /**
     * Share report for a news item, with no type field.
     */
    @FormUrlEncoded
    @POST("news/share.do")
    Observable<BaseEntity<String>> onShareNews(@Field("infoId") String infoId);


    /**
     * Like toggle for a news item.
     */
    @FormUrlEncoded
    @POST("news/like.do")
    Observable<BaseEntity<String>> onLikeNews(@Field("infoId") String infoId, @Field("type") int type);


    /**
     * One-field profile update.
     */
    @FormUrlEncoded
    @POST("my/info/modify/hometown.do")
    Observable<BaseEntity<String>> onChangeHometown(@Field("hometown") String hometown);

    /**
     * birthday is a String, so its format is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("my/info/modify/birthday.do")
    Observable<BaseEntity<String>> onChangeBirthday(@Field("birthday") String birthday);


    /**
     * Paged circle home as a string map.
     */
    @FormUrlEncoded
    @POST("group/home.do")
    Observable<BaseEntity<Map<String, String>>> getCircleInfo(@Field("groupId") String groupId, @Field("page") int page);

    /**
     * type and page are both primitives and always sent.
     */
    @FormUrlEncoded
    @POST("my/group/content/list.do")
    Observable<BaseEntity<List<SocialContentEntry>>> getMyContent(@Field("type") int type, @Field("page") int page);


    /**
     * Bodyless POST returning a string map.
     */
    @POST("group/getAll.do")
    Observable<BaseEntity<Map<String, String>>> getSocialCircleList();


    /**
     * Content detail as a string map.
     */
    @FormUrlEncoded
    @POST("group/content/detail.do")
    Observable<BaseEntity<Map<String, String>>> getSocialContentInfo(@Field("contentId") String contentId);


    /**
     * Paged, read as a string map.
     */
    @FormUrlEncoded
    @POST("group/friend/list.do")
    Observable<BaseEntity<Map<String, String>>> getSocialInfo(@Field("page") int page);

    /**
     * Text parts come from the map, with the same null rules as updateInfo, and each element of
     * files is added as its own named part after them.
     */
    @Multipart
    @POST("group/content/add.do")
    Observable<BaseEntity<String>> onCreateSocial(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part[] files);


    /**
     * A null commentId is left out of the form, which is how a top-level comment differs from a
     * reply in the request.
     */
    @FormUrlEncoded
    @POST("group/content/comment/add.do")
    Observable<BaseEntity<String>> sendComment(@Field("contentId") String contentId, @Field("commentId") String commentId, @Field("content") String content);

    /**
     * Bodyless POST returning a string map.
     */
    @POST("user/collect/list2.do")
    Observable<BaseEntity<Map<String, String>>> getCollectList();

    /**
     * companyId, lecturerId and an int type are posted together.
     */
    @FormUrlEncoded
    @POST("company/thinktank/apply.do")
    Observable<BaseEntity<String>> applyThinkTankMentor(@Field("companyId") String companyId, @Field("lecturerId") String lecturerId, @Field("type") int type);

    /**
     * The argument named companyId is sent as thinktankId.
     */
    @FormUrlEncoded
    @POST("company/thinktank/operation.do")
    Observable<BaseEntity<String>> applyThinkTankOperation(@Field("thinktankId") String companyId, @Field("type") int type);

    /**
     * The argument named companyId is sent as groupId.
     */
    @FormUrlEncoded
    @POST("group/follow.do")
    Observable<BaseEntity<String>> onChangeCircleFocus(@Field("groupId") String companyId, @Field("type") int type);

    /**
     * Bodyless POST returning a String.
     */
    @POST("user/github/get.do")
    Observable<BaseEntity<String>> getUserGitHub();

    /**
     * Submits one githubGist value.
     */
    @FormUrlEncoded
    @POST("user/github/apply.do")
    Observable<BaseEntity<String>> onAuthUserGitHub(@Field("githubGist") String githubGist
    );

    /**
     * index goes out as type and courseId as outId; page is always present.
     */
    @FormUrlEncoded
    @POST("course/question/list2.do")
    Observable<BaseEntity<List<QuestionEntity>>> onQuestionList(@Field("type") int index, @Field("outId") String courseId, @Field("page") int page);

    /**
     * The first argument fills questionId and the second, an int, fills type.
     */
    @FormUrlEncoded
    @POST("course/question/like.do")
    Observable<BaseEntity<String>> onLikeQuest(@Field("questionId") String index, @Field("type") int courseId);


    /**
     * index goes out as type, courseId as outId and id as contentId.
     */
    @FormUrlEncoded
    @POST("course/question/add.do")
    Observable<BaseEntity<String>> onSendQuestion(@Field("type") int index, @Field("outId") String courseId, @Field("contentId") String id, @Field("content") String content);


    /**
     * Like toggle for social content by contentId and int type.
     */
    @FormUrlEncoded
    @POST("group/content/like.do")
    Observable<BaseEntity<String>> onLikeChangSocial(@Field("contentId") String contentId, @Field("type") int type);


    /**
     * Deletes one of the caller's posts by contentId.
     */
    @FormUrlEncoded
    @POST("my/group/content/delete.do")
    Observable<BaseEntity<String>> deleteMyRelease(@Field("contentId") String contentId);


    /**
     * imType is an int and always sent alongside the two ids.
     */
    @FormUrlEncoded
    @POST("chat/common/room/details.do")
    Observable<BaseEntity<Map<String, String>>> getCompanyChatInfo(@Field("outId") String outId, @Field("userId") String userId, @Field("imType") int imType);


    /**
     * page and imType are both primitives.
     */
    @FormUrlEncoded
    @POST("chat/common/room/list.do")
    Observable<BaseEntity<List<ChatListEntity>>> getCompanyChatList(@Field("page") int page, @Field("imType") int imType);


    /**
     * Third declaration of chat/room/his.do, decoding the list into CompanyChatEntity.
     */
    @FormUrlEncoded
    @POST("chat/room/his.do")
    Observable<BaseEntity<List<CompanyChatEntity>>> getCompanyChatHistory(@Field("roomId") String roomId, @Field("dateline") long dateline);


    /**
     * The argument named roomId is sent as imGroupId.
     */
    @FormUrlEncoded
    @POST("im/group/msg/send.do")
    Observable<BaseEntity<String>> sendGroupMessage(@Field("imGroupId") String roomId, @Field("msgType") int msgType, @Field("content") String content);


    /**
     * chat/msg/details.do read as CompanyChatEntity.
     */
    @FormUrlEncoded
    @POST("chat/msg/details.do")
    Observable<BaseEntity<CompanyChatEntity>> getCompanyChatMsg(@Field("msgId") String msgId);


    /**
     * Sign-in for a lesson by id.
     */
    @FormUrlEncoded
    @POST("course/lessons/signIn.do")
    Observable<BaseEntity<String>> onLiveSignIn(@Field("id") String id);

    /**
     * liveId is a long written as decimal text.
     */
    @FormUrlEncoded
    @POST("live/details.do")
    Observable<BaseEntity<Map<String, String>>> getLiveInfo(@Field("liveId") long id);


    /**
     * Posts liveId for live/appointment.do.
     */
    @FormUrlEncoded
    @POST("live/appointment.do")
    Observable<BaseEntity<String>> onAlreadyBooked(@Field("liveId") long id);


    /**
     * The (int, int) overload of getGroupChatList; unlike the planGroup history form, it returns a
     * HashMap.
     */
    @FormUrlEncoded
    @POST("im/group/list.do")
    Observable<BaseEntity<HashMap<String, String>>> getGroupChatList(@Field("page") int page, @Field("groupType") int groupType);


    /**
     * Group project home as a HashMap keyed by groupId.
     */
    @FormUrlEncoded
    @POST("im/group/project/home.do")
    Observable<BaseEntity<HashMap<String, String>>> getGroupChatInfo(@Field("groupId") String groupId);


    /**
     * user/follow/list.do is declared three times, read as TeacherEntity, OtherEntity or a raw
     * String, and the int type is posted each time.
     */
    @FormUrlEncoded
    @POST("user/follow/list.do")
    Observable<BaseEntity<List<TeacherEntity>>> getFollowTeacherList(@Field("type") int type);

    /**
     * Same endpoint as getFollowTeacherList, decoded into OtherEntity.
     */
    @FormUrlEncoded
    @POST("user/follow/list.do")
    Observable<BaseEntity<List<OtherEntity>>> getFollowUserList(@Field("type") int type);

    /**
     * Same endpoint again, with the payload left as a String.
     */
    @FormUrlEncoded
    @POST("user/follow/list.do")
    Observable<BaseEntity<String>> getNewFollowTeacherList(@Field("type") int type);

    /**
     * path fills the {path} segment, URL-encoded; a null throws IllegalArgumentException.
     */
    @POST("my/wiki/follow/list/{path}.do")
    Observable<BaseEntity<String>> getFollowWikiList(@Path("path") String path);


    /**
     * Follow toggle for a user by id and int type.
     */
    @FormUrlEncoded
    @POST("user/follow.do")
    Observable<BaseEntity<String>> onChangeUserFocus(@Field("id") String id, @Field("type") int type);

    /**
     * Bodyless POST returning a string map.
     */
    @POST("user/todo/list.do")
    Observable<BaseEntity<Map<String, String>>> getUserTodo();

    /**
     * test/result reply as a String; getUserTestInfo below reads quiz/result into TestBean.
     */
    @POST("test/result/getStatus.do")
    Observable<BaseEntity<String>> getTestInfo();

    /**
     * A different endpoint from getTestInfo, bound to TestBean.
     */
    @POST("quiz/result/getStatus.do")
    Observable<BaseEntity<TestBean>> getUserTestInfo();


    //打卡
    @FormUrlEncoded
    @POST("course/signStudy.do")
    Observable<BaseEntity<String>> onLearnVideo(@Field("contentId") String contentId);


    /**
     * collectionType is a String, while action is an int and always sent.
     */
    @FormUrlEncoded
    @POST("course/collection.do")
    Observable<BaseEntity<String>> onCollection(@Field("collectionType") String type,
                                                @Field("outId") String outId,
                                                @Field("action") int action);


    //心跳包
    @FormUrlEncoded
    @POST("user/study/stat/update.do")
    Observable<BaseEntity<String>> onUpdateLearnTime(@Field("studySec") int second);


    /**
     * The argument named second is sent as page.
     */
    @FormUrlEncoded
    @POST("vle/list.do")
    Observable<BaseEntity<List<VleHistoryEntity>>> getUserVle(@Field("page") int second);


    /**
     * Bodyless POST returning a String.
     */
    @POST("vle/apply.do")
    Observable<BaseEntity<String>> onApplyChain();


    /**
     * The argument named second is sent as page.
     */
    @FormUrlEncoded
    @POST("locus/list.do")
    Observable<BaseEntity<List<TrackBean>>> getTrackList(@Field("page") int second);


    /**
     * infoId goes out as locusInfoId and second as page.
     */
    @FormUrlEncoded
    @POST("locus/rec/list.do")
    Observable<BaseEntity<List<TrackBean>>> getTrackDetails(@Field("locusInfoId") String infoId, @Field("page") int second);


    //基本信息
    @FormUrlEncoded
    @POST("user/cv/info/initOrModify.do")
    Observable<BaseEntity<String>> saveBaseUserInfo(@Field("id") String id,
                                                    @Field("cvName") String name,
                                                    @Field("cvAvatar") String cvAvatar,
                                                    @Field("cvSex") String cvSex,
                                                    @Field("cvBirthday") String cvBirthday,
                                                    @Field("cvWorkday") String cvWorkday,
                                                    @Field("cvLivecity") String cvLivecity,
                                                    @Field("cvWebsite") String cvWebsite);

    /**
     * Full profile for userId as a string map.
     */
    @FormUrlEncoded
    @POST("user/cv/details.do")
    Observable<BaseEntity<Map<String, String>>> getV2UserInfoDetails(@Field("userId") String userId);


    //教育经历
    @FormUrlEncoded
    @POST("user/cv/edu/initOrModify.do")
    Observable<BaseEntity<String>> saveUserEdu(@Field("id") String id,
                                               @Field("cvId") String cvId,
                                               @Field("eduSchoolName") String eduSchoolName,
                                               @Field("eduQualification") String eduQualification,
                                               @Field("eduMajor") String eduMajor,
                                               @Field("eduDuring") String eduDuring,
                                               @Field("eduContent") String eduContent);


    //工作经历
    @FormUrlEncoded
    @POST("user/cv/work/initOrModify.do")
    Observable<BaseEntity<String>> saveUserWork(
            @Field("id") String id,
            @Field("cvId") String cvId,
            @Field("workCompanyName") String workCompanyName,
            @Field("workDuring") String workDuring,
            @Field("workPost") String workPost,
            @Field("workNature") String workNature,
            @Field("workContent") String workContent);


    /**
     * Needs both eduId and cvId.
     */
    @FormUrlEncoded
    @POST("user/cv/edu/delete.do")
    Observable<BaseEntity<String>> delUserEdu(@Field("eduId") String id, @Field("cvId") String cvId);

    /**
     * Needs both workId and cvId.
     */
    @FormUrlEncoded
    @POST("user/cv/work/delete.do")
    Observable<BaseEntity<String>> delUserWork(@Field("workId") String id, @Field("cvId") String cvId);


    /**
     * The argument named id is sent as eduId.
     */
    @FormUrlEncoded
    @POST("user/cv/edu/details.do")
    Observable<BaseEntity<UserEduBean>> getUserEdu(@Field("eduId") String id);

    /**
     * The argument named id is sent as workId.
     */
    @FormUrlEncoded
    @POST("user/cv/work/details.do")
    Observable<BaseEntity<UserWorkBean>> getUserWork(@Field("workId") String id);


    /**
     * Posts 18 fields; only companyNature is a primitive and always written. onJoinCompany posts
     * to the same company/initOrModify.do with just companyId, companyName and userPost.
     */
    @FormUrlEncoded
    @POST("company/initOrModify.do")
    Observable<BaseEntity<String>> createCompany(@Field("companyId") String companyId,
                                                 @Field("companyName") String companyName,
                                                 @Field("companyLogo") String companyLogo,
                                                 @Field("companyIntro") String companyIntro,
                                                 @Field("companyWebsite") String companyWebsite,
                                                 @Field("companyCity") String companyCity,
                                                 @Field("companyAddress") String companyAddress,
                                                 @Field("tags") String tags,
                                                 @Field("productContent") String productContent,
                                                 @Field("productFileUrl") String productFileUrl,
                                                 @Field("contactPhone") String contactPhone,
                                                 @Field("companyNature") int companyNature,
                                                 @Field("companyUscc") String companyUscc,
                                                 @Field("companyWorktime") String companyworkTime,
                                                 @Field("companyWelfare") String companyWelfare,
                                                 @Field("companyImgs") String companyImgs,
                                                 @Field("userPost") String userPost,
                                                 @Field("companyLicense") String companyLicense
    );


    /**
     * Looks up a company by its uscc value into CompanyDetailsEntity.
     */
    @FormUrlEncoded
    @POST("company/get/uscc.do")
    Observable<BaseEntity<CompanyDetailsEntity>> getNumberCompanyInfo(@Field("uscc") String uscc);


    /**
     * Paged list decoded into the same ProjectEntity as getCompanyProject.
     */
    @FormUrlEncoded
    @POST("company/project/list/index.do")
    Observable<BaseEntity<List<ProjectEntity>>> getProjectList(@Field("page") int page);

    /**
     * The argument named id is sent as projectId.
     */
    @FormUrlEncoded
    @POST("company/project/details.do")
    Observable<BaseEntity<ProjectEntity>> getProjectDetails(@Field("projectId") String id);

    /**
     * Paged list decoded into UserProjectEntity.
     */
    @FormUrlEncoded
    @POST("company/project/list/user2.do")
    Observable<BaseEntity<List<UserProjectEntity>>> getUserProject(@Field("page") int page);


    //加入公司
    @FormUrlEncoded
    @POST("company/initOrModify.do")
    Observable<BaseEntity<String>> onJoinCompany(@Field("companyId") String companyId,
                                                 @Field("companyName") String companyName,
                                                 @Field("userPost") String userPost);


    /**
     * upTime is a long written as decimal text; dataType is always sent.
     */
    @FormUrlEncoded
    @POST("welightChain/storage.do")
    Observable<BaseEntity<String>> saveOperatingChain(@Field("dataType") int dataType,
                                                      @Field("sourceId") String sourceId,
                                                      @Field("weid") String weid,
                                                      @Field("upTime") long upTime,
                                                      @Field("tradeHash") String tradeHash);


    /**
     * Bodyless POST; the payload is a String.
     */
    @POST("course/my/list.do")
    Observable<BaseEntity<String>> getMyCourse();


    /**
     * The same pushId field is also carried by login and wxLogin.
     */
    @FormUrlEncoded
    @POST("user/setPushId.do")
    Observable<BaseEntity<String>> updatePushId(@Field("pushId") String pushId);


    /**
     * salaryBegin and salaryEnd are primitives, always sent as jobSalaryBegin and jobSalaryEnd.
     */
    @FormUrlEncoded
    @POST("company/job/initOrModify.do")
    Observable<BaseEntity<String>> changCompanyJob(@Field("jobId") String jobId,
                                                   @Field("companyId") String companyId,
                                                   @Field("jobName") String jobName,
                                                   @Field("jobSalaryBegin") int salaryBegin,
                                                   @Field("jobSalaryEnd") int salaryEnd,
                                                   @Field("tags") String tags,
                                                   @Field("jobIntro") String jobIntro,
                                                   @Field("workAddr") String workAddr);


    /**
     * companyId, jobId and an int type are posted together.
     */
    @FormUrlEncoded
    @POST("company/job/online.do")
    Observable<BaseEntity<String>> onChangJobAudit(@Field("companyId") String companyId,
                                                   @Field("jobId") String jobId,
                                                   @Field("type") int type);


    /**
     * tagIds is one String, so several ids must be joined before the call.
     */
    @FormUrlEncoded
    @POST("user/updateUserTag.do")
    Observable<BaseEntity<String>> commitPoi(@Field("userType") int userType,
                                             @Field("tagIds") String tagIds);

    /**
     * Signs in to an im group by imGroupId.
     */
    @FormUrlEncoded
    @POST("im/group/sign/add.do")
    Observable<BaseEntity<String>> onSignInGroup(@Field("imGroupId") String imGroupId);

    /**
     * The argument named planId is sent as planGroupId and the one named planGroupId is sent as
     * planId.
     */
    @FormUrlEncoded
    @POST("planGroup/sign/add.do")
    Observable<BaseEntity<String>> onSignInPlanGroup(@Field("planGroupId") String planId, @Field("planId") String planGroupId);


    /**
     * planGroup notice send; sendGroupChatNotice below is the im/group twin.
     */
    @FormUrlEncoded
    @POST("planGroup/notice/send.do")
    Observable<BaseEntity<String>> sendPlanChatNotice(@Field("planGroupId") String planId,
                                                      @Field("title") String title,
                                                      @Field("content") String content);


    /**
     * The argument named planId is sent as imGroupId.
     */
    @FormUrlEncoded
    @POST("im/group/notice/send.do")
    Observable<BaseEntity<String>> sendGroupChatNotice(@Field("imGroupId") String planId,
                                                       @Field("title") String title,
                                                       @Field("content") String content);


    /**
     * The argument named planId is sent as planGroupId; msgType is always present.
     */
    @FormUrlEncoded
    @POST("planGroup/msg/send.do")
    Observable<BaseEntity<String>> sendPlanGroupMessage(@Field("planGroupId") String planId, @Field("msgType") int msgType, @Field("content") String content);


    /**
     * shareType, shareNum and shareVle are primitives and are always written.
     */
    @FormUrlEncoded
    @POST("company/project/share/add.do")
    Observable<BaseEntity<String>> saveProjectAward(
            @Field("userId") String userId,
            @Field("projectId") String projectId,
            @Field("shareTitle") String shareTitle,
            @Field("shareType") int shareType,
            @Field("shareNum") int shareNum,
            @Field("shareVle") int shareVle,
            @Field("remarks") String remarks);


    /**
     * Paged awards by projectId.
     */
    @FormUrlEncoded
    @POST("company/project/share/list.do")
    Observable<BaseEntity<List<AwardEntity>>> getProjectAwardList(@Field("projectId") String projectId, @Field("page") int page);


    /**
     * Bodyless POST returning UserAddressEntity.
     */
    @POST("user/recAddr/details.do")
    Observable<BaseEntity<UserAddressEntity>> getUserAddress();


    /**
     * locLat and locLong are Strings, so the coordinates go out exactly as formatted by the
     * caller.
     */
    @FormUrlEncoded
    @POST("user/recAddr/initOrModify.do")
    Observable<BaseEntity<String>> onSaveUserAddress(@Field("id") String id,
                                                     @Field("recName") String recName,
                                                     @Field("recPhone") String recPhone,
                                                     @Field("recLoc") String recLoc,
                                                     @Field("recAddr") String recAddr,
                                                     @Field("locLat") String locLat,
                                                     @Field("locLong") String locLong);


    /**
     * Fourth reading of chat/room/his.do, decoded into UserChatEntity.
     */
    @FormUrlEncoded
    @POST("chat/room/his.do")
    Observable<BaseEntity<List<UserChatEntity>>> getUserChatHistory(@Field("roomId") String roomId,
                                                                    @Field("dateline") long dateline);


    /**
     * Paged list decoded into ChatInfoEntity.
     */
    @FormUrlEncoded
    @POST("chat/room/list/user.do")
    Observable<BaseEntity<List<ChatInfoEntity>>> getUserChatList(@Field("page") int page);

    /**
     * chat/msg/details.do read as UserChatEntity; the argument named id is sent as msgId.
     */
    @FormUrlEncoded
    @POST("chat/msg/details.do")
    Observable<BaseEntity<UserChatEntity>> getUserChatMsg(@Field("msgId") String id);


}
