/*
 * Turns each backend request of the app into a static call. Each call takes the caller's
 * arguments, gets an Observable from one of three API interfaces held by the HttpUtil singleton,
 * and passes it to onSubscribe. onSubscribe runs the request on the io scheduler and delivers
 * results on the Android main thread. Most methods only forward their arguments, sometimes turning
 * booleans into numeric flags or files into multipart parts. download, getPlanIndex,
 * getSystemCourseList, getBusinessLicense and chainUpload build longer chains, each described at
 * the method. The class holds no mutable state of its own, so calls do not depend on one another.
 */
package com.selronex.emd.utils.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.chat.bean.ChatInfoEntity;
import com.selronex.emd.chat.bean.UserChatEntity;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.course.content.bean.CourseDayEntity;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.LessonEntity;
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
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.bean.WeChainJson;
import com.selronex.emd.utils.bean.WeChainParams;
import com.selronex.emd.utils.bean.WeChainPayload;
import com.selronex.emd.utils.bean.WeChainResult;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.selronex.emd.utils.http.base.PayObserver;
import com.selronex.emd.utils.http.base.WeObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.utils.http.bean.WeChainEntity;
import com.selronex.emd.wiki.company.bean.CompanyChatEntity;
import com.selronex.emd.wiki.company.bean.UserProjectEntity;
import com.selronex.emd.wiki.company.holder.bean.CompanyAuditEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.selronex.emd.wiki.company.holder.bean.V2JobEntity;
import com.selronex.emd.wiki.company.holder.bean.ZhiKuEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.policy.listener.BaseDownListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ApiUtil {

    /**
     * Source-retention marker for the type argument of getChainInfo. It has no members and the
     * compiler discards it, so it documents the parameter but does not limit which int values
     * callers may pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChainInfo {

    }

    /**
     * Integer codes 1 to 5 declared out of numeric order: USER_COURSE, with value 2, comes after
     * TEACHER_COURSE, with value 4. Refer to them by name, not by position.
     */
    public static final int USER_INFO = 1;
    public static final int TEACHER_INFO = 3;
    public static final int TEACHER_COURSE = 4;
    public static final int USER_COURSE = 2;
    public static final int COURSE_INFO = 5;

    /**
     * Shared by almost every method below. The request is subscribed at once on Schedulers.io(),
     * and every observer callback runs on the main thread, so observers may touch views directly.
     * Raw types let one Observable be paired with an observer of any element type; the compiler
     * does not catch a mismatch, which only shows at runtime when data arrives. Nothing is
     * returned, so cancelling must go through the Disposable the observer receives.
     */
    public static void onSubscribe(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Looks the interface up from the HttpUtil singleton on every call instead of storing it in a
     * field, so each request uses whatever instance HttpUtil holds at that moment.
     */
    private static EmdApi getApi() {
        return HttpUtil.getInstance().getApi();
    }

    /**
     * Same per-call lookup for the chain-service interface used by createWeId, chainUpload and
     * getContractsInfo.
     */
    private static WeApi getWeApi() {
        return HttpUtil.getInstance().getWeApi();
    }

    /**
     * Same per-call lookup for the interface used only by getBaiToken and getBusinessLicense.
     */
    private static BaiApi getBaiApi() {
        return HttpUtil.getInstance().getBaiApi();
    }

    /**
     * @param code  微信返回值
     * @param state 微信返回值
     * @param entry 数据返回
     */
    public static void onWxToken(String code, String state, BaseObserver<WxLoginEntity> entry) {
        // Both values reach wxLogin unchanged; this class does no null or empty check on them.
        onSubscribe(getApi().wxLogin(code, state), entry);
    }

    /**
     * @param phone 手机号
     * @param entry 数据返回
     */
    public static void getCode(String phone, BaseObserver<String> entry) {
        // The phone number is forwarded exactly as given, with no format check in this class.
        onSubscribe(getApi().getCode(phone), entry);
    }

    public static void onLogin(String phone, String code, String opendId, String nickName, String headImg, String
            wxJson, int sex, BaseObserver<UserEntity> entry) {
        // Passes seven values to login by position, in this exact order. Reordering parameters
        // here or in the interface would still compile but send values under the wrong names. sex
        // is forwarded as a plain int.
        onSubscribe(getApi().login(phone, code, opendId, nickName, headImg, wxJson, sex), entry);
    }

    /**
     * Delivers a list of PoiEntity; getJobTags and getCompanyTag below deliver the same element
     * type, so one adapter can show all three.
     */
    public static void getPoi(BaseObserver<List<PoiEntity>> entry) {
        onSubscribe(getApi().getPoi(), entry);
    }

    public static void commitPoi(int tag, String name, BaseObserver<String> entry) {
        onSubscribe(getApi().commitPoi(tag, name), entry);
    }

    public static void getHome(BaseObserver<HomeEntity> entry) {
        onSubscribe(getApi().getHome(), entry);
    }

    public static void autoLogin(BaseObserver<UserEntity> entry) {
        onSubscribe(getApi().autoLogin(), entry);
    }

    /**
     * page and pages are boxed Long, so a null from the caller is forwarded rather than failing
     * here.
     */
    public static void getCourseList(Long page, Long pages, BaseObserver<List<CourseEntity>> entry) {
        onSubscribe(getApi().getCourseList(page, pages), entry);
    }

    /**
     * page and size are boxed Long, the same as in getCourseList, so null values pass through.
     */
    public static void getArticleList(Long page, Long size, BaseObserver<List<ArticleEntity>> entry) {
        onSubscribe(getApi().getArticleList(page, size), entry);
    }

    /**
     * Like many wrappers here, the reply is a Map<String, String>. Any nested data reaches the
     * caller as string values it must parse itself.
     */
    public static void getArticleDetails(String articleId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getArticleDetails(articleId), entry);
    }

    /**
     * isCollection becomes 1 or 0. Many toggles further down send 1 or 2 instead, so check which
     * convention an endpoint uses before copying a method.
     */
    public static void onCollection(String id,String collectId, boolean isCollection, BaseObserver<Map<String, String>>
            entry) {
        onSubscribe(getApi().onCollection(id,collectId, isCollection ? 1 : 0), entry);
    }

    public static void updateInfo(String nickName, File file, BaseObserver<String> entry) {
        Map<String, RequestBody> map = new HashMap<>(16);
        if (file != null) {
            RequestBody requestFile = RequestBody.create(file, MediaType.parse(file.getName()));
            String key = "headImg\"; filename=\"" + file.getName();
            map.put(key, requestFile);
        }
        // TextUtils.isEmpty treats null and "" alike. A null nickName is therefore skipped and
        // never reaches RequestBody.create, which does not accept a null string.
        if (!TextUtils.isEmpty(nickName)) {
            // With a null media type, OkHttp encodes the text as UTF-8, and the body reports no
            // content type.
            map.put("nickName", RequestBody.create(nickName, null));
        }
        onSubscribe(getApi().updateInfo(map), entry);
    }

    public static void getMessageList(int type, BaseObserver<List<MessageEntity>> entry) {
        onSubscribe(getApi().getMessageList(type), entry);
    }

    public static void getCollectList(BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getCollectList(), entry);
    }

    /**
     * The fixed value 1 goes to the follow-teacher endpoint. getFollowUserList sends 2, and
     * getFollowLecture sends 1 to that other endpoint. These constants are hard-coded in each
     * wrapper, so callers cannot choose them.
     */
    public static void getFollowTeacherList(BaseObserver<List<TeacherEntity>> entry) {
        onSubscribe(getApi().getFollowTeacherList(1), entry);
    }

    public static void getUserInfo(BaseObserver<UserEntity> entry) {
        onSubscribe(getApi().getUserInfo(), entry);
    }

    /**
     * The teacher id is a String here, while getCourseInfo below takes its id as a long.
     */
    public static void getTeacherInfo(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getTeacherInfo(id), entry);
    }

    public static void getCourseInfo(long id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getCourseInfo(id), entry);
    }

    /**
     * isFollow becomes 1 or 0, the same convention as onCollection, not the 1/2 convention of the
     * wiki and social toggles.
     */
    public static void onFollowTeacher(String id, boolean isFollow, BaseObserver<String> entry) {
        onSubscribe(getApi().onFollow(id, isFollow ? 1 : 0), entry);
    }

    /**
     * Chooses the first argument and the query map. Type 16 selects "study" and any other type
     * selects "tryStudy"; a remindId of -1 means no hourId entry. For type 16, id 42 and remindId
     * -1, the call becomes getCourseDay("study", {courseId=42}). For type 3, id 42 and remindId 7,
     * it becomes getCourseDay("tryStudy", {courseId=42, hourId=7}).
     */
    public static void getCourseDay(int type, long id, long remindId, BaseObserver<CourseDayEntity> entry) {
        HashMap<String, Long> map = new HashMap<>();
        map.put("courseId", id);
        if (remindId != -1) {
            map.put("hourId", remindId);
        }
        onSubscribe(getApi().getCourseDay(type == 16 ? "study" : "tryStudy", map), entry);
    }

    public static void getVideoInfo(String userId, String recordId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getVideoInfo(userId, recordId), entry);
    }

    public static void onAlreadyBooked(long hourId, BaseObserver<String> entry) {
        onSubscribe(getApi().onAlreadyBooked(hourId), entry);
    }

    public static void getLiveInfo(long id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getLiveInfo(id), entry);
    }

    /**
     * type is a long here, unlike the int types used by most other wrappers.
     */
    public static void getCalendarInfo(long type, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getCalendarInfo(type), entry);
    }

    /**
     * Short form of the overload below: couponId is fixed at 1, and invitedId, phone and code are
     * all sent as null.
     */
    public static void getOrderInfo(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().buyOrder(id, 1, null, null, null), entry);
    }

    /**
     * Full form; every argument goes to buyOrder by position, in the order buyOrder declares them.
     */
    public static void getOrderInfo(String id, int couponId, String invitedId, String phone,
                                    String code, BaseObserver<Map<String, String>>
                                            entry) {
        onSubscribe(getApi().buyOrder(id, couponId, invitedId, phone, code), entry);
    }

    /**
     * The only wrapper that takes a PayObserver instead of a BaseObserver; type is forwarded as a
     * long.
     */
    public static void getPayInfo(String id, long type, PayObserver entry) {
        onSubscribe(getApi().getPayInfo(id, type), entry);
    }

    public static void onLearnVideo(String videoId, BaseObserver<String> entry) {
        onSubscribe(getApi().onLearnVideo(videoId), entry);
    }

    /**
     * The reply reaches the observer as a Boolean rather than a string or map.
     */
    public static void canShare(long courseId, BaseObserver<Boolean> entry) {
        onSubscribe(getApi().canShare(courseId), entry);
    }

    public static void onDayShareClock(long courseId, BaseObserver<String> entry) {
        onSubscribe(getApi().onDayShareClock(courseId), entry);
    }

    /**
     * Downloads url into file without onSubscribe because the work spans three schedulers. The
     * request and header read run on io, the copy runs on computation, and listener results arrive
     * on main. The listener's public mlength field is written in the first map and read in the
     * second, so the steps share state through the listener object. A single listener instance
     * therefore cannot serve two downloads at once.
     */
    public static void download(String url, File file, BaseDownListener listener) {
        getApi().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        // contentLength() is -1 when the response gives no length; that value
                        // later suppresses the progress callback.
                        listener.mlength = responseBody.contentLength();
                        // The byte stream is handed on unread. The body must stay open here, or
                        // the copy step would have nothing to read.
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<InputStream, File>() {
                    @Override
                    public File apply(InputStream inputStream) throws Exception {
                        File fileTag = file;
                        // Removes an existing file before writing. If the file does not exist, its
                        // parent directories are created so that opening the output stream does
                        // not fail on a missing folder.
                        if (fileTag.exists()) {
                            fileTag.delete();
                        } else {
                            fileTag.getParentFile().mkdirs();
                        }
                        // onStart is posted to the main thread through a one-item Observable; the
                        // copy continues without waiting for it.
                        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> listener.onStart());
                        // Try-with-resources closes both streams on every exit. An IOException
                        // from read or write propagates out of apply and ends in listener.onError
                        // on the main thread.
                        try (InputStream in = inputStream; FileOutputStream fos = new FileOutputStream(fileTag)) {
                            // Copies in 1 KiB chunks. read returns -1 only at end of stream, and
                            // only len bytes of each chunk are written, so a short final read is
                            // not padded.
                            byte[] buf = new byte[1024];
                            long sum = 0;
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                            }
                            in.close();
                            // sum is copied into finalSum because the lambda below may capture
                            // only effectively final locals.
                            long finalSum = sum;
                            long total = listener.mlength;
                            // Reports progress once, after the whole body is copied, and only when
                            // the length is known. For total 5000 and sum 5000 it sends
                            // 5000*100/5000 = 100; for total -1 nothing is sent. The
                            // multiplication is done in long before the int cast, so large sizes
                            // do not overflow before the division.
                            if (total > 0) {
                                Observable.just("").observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(o -> listener.onProgress((int) (finalSum * 100 / total)));
                            }
                            fos.close();
                            return fileTag;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<File>() {
                    // Only errors and the single emitted File are routed to the listener;
                    // EmptyObserver supplies the remaining callbacks.
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(File data) {
                        super.onNext(data);
                        listener.onComplete();
                    }
                });
    }

    /**
     * The wrapper name differs from the interface method onNewHome; look for that name when
     * tracing the request.
     */
    public static void getWikiHome(BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().onNewHome(), entry);
    }

    public static void getWikiContentList(String type, int page, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getEntryContentList(type, page), entry);
    }

    public static void getEntryHome(String type, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getEntryHome(type), entry);
    }

    /**
     * This getEntryList takes (int page, String type) and returns a map. The overload further down
     * takes (String id, int page) and returns a list, so argument order alone picks which one is
     * called.
     */
    public static void getEntryList(int page, String type, BaseObserver<Map<String, String>>
            entry) {
        onSubscribe(getApi().getEntryList(page, type), entry);
    }

    public static void getPolicyList(int page, String id, BaseObserver<Map<String, String>>
            entry) {
        onSubscribe(getApi().getPolicyList(page, id), entry);
    }

    public static void getEntryContent(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getEntryContent(id), entry);
    }

    /**
     * isLike true sends 1 and false sends 2, not 0. The other wiki, policy, company, circle, user
     * and social toggles, through onLikeCompanyComment, follow the same 1/2 rule.
     */
    public static void onLikeEntryContent(String id, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onLikeEntryContent(id, isLike ? 1 : 2), entry);
    }

    public static void getWikiList(int pageNum, int sumType, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getWikiList(pageNum, sumType), entry);
    }

    public static void onChangeEntryFocus(String Id, boolean isFocus, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeEntryFocus(Id, isFocus ? 1 : 2), entry);
    }

    public static void onLikeChangPolicy(String id, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeLikePolicy(id, isLike ? 1 : 2), entry);
    }

    public static void onCollectPolicy(String id, boolean isCollect, BaseObserver<String> entry) {
        onSubscribe(getApi().onCollectPolicy(id, isCollect ? 1 : 2), entry);
    }

    public static void onCollectEntry(String id, boolean isCollect, BaseObserver<String> entry) {
        onSubscribe(getApi().onCollectEntry(id, isCollect ? 1 : 2), entry);
    }

    public static void onChangeCompanyFocus(String id, boolean isFocus, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeCompanyFocus(id, isFocus ? 1 : 2), entry);
    }

    public static void getCompanyInfo(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getCompanyInfo(id), entry);
    }

    public static void getSocialInfo(int page, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getSocialInfo(page), entry);
    }

    public static void getStudents(int page, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getStudents(page), entry);
    }

    public static void onLikeChangSocial(String id, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onLikeChangSocial(id, isLike ? 1 : 2), entry);
    }

    public static void getCircleInfo(String circleId, int page, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getCircleInfo(circleId, page), entry);
    }

    public static void onChangeCircleFocus(String id, boolean isFocus, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeCircleFocus(id, isFocus ? 1 : 2), entry);
    }

    public static void getSocialContentInfo(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getSocialContentInfo(id), entry);
    }

    public static void sendComment(String id, String type, String value, BaseObserver<String> entry) {
        onSubscribe(getApi().sendComment(id, type, value), entry);
    }

    public static void getSocialCircleList(BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getSocialCircleList(), entry);
    }

    /**
     * Builds four text parts plus an array of file parts. title, content and groupId go straight
     * to RequestBody.create, which rejects a null string, so callers must pass non-null values; an
     * empty string is accepted. type is converted with String.valueOf, so 3 becomes "3".
     */
    public static void onCreateSocial(int type, String title, String content, String groupId, List<File> files,
                                      BaseObserver<String> entry) {
        Map<String, RequestBody> map = new HashMap<>(16);
        map.put("type", RequestBody.create(String.valueOf(type), null));
        map.put("title", RequestBody.create(title, null));
        map.put("content", RequestBody.create(content, null));
        map.put("groupId", RequestBody.create(groupId, null));
        MultipartBody.Part[] partList;
        //创建MultipartBody.Part数组实例。
        if (files != null && files.size() != 0) {
            // The array is sized to the list, so each index from 0 to size-1 is filled exactly
            // once in the loop.
            partList = new MultipartBody.Part[files.size()];
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                RequestBody requestFile = RequestBody.create(file, MediaType.parse(file.getName()));
                // Each file becomes its own part under the shared form name "files" and keeps its
                // file name. Two files a.jpg and b.jpg give two parts, both named files.
                partList[i] = MultipartBody.Part.createFormData("files",
                        file.getName(),
                        requestFile);
            }
        } else {
            // A null or empty list gives a zero-length array rather than null. The interface
            // therefore always receives an array, and the request carries only the four text
            // parts.
            partList = new MultipartBody.Part[0];
        }
        onSubscribe(getApi().onCreateSocial(map, partList), entry);
    }

    public static void onChangeUserFocus(String id, boolean isFocus, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeUserFocus(id, isFocus ? 1 : 2), entry);
    }

    /**
     * Sends the fixed value 2 to getFollowUserList. getFollowLecture below sends 1 to the same
     * interface method but expects a String, which compiles only because onSubscribe takes raw
     * types.
     */
    public static void getFollowUserList(BaseObserver<List<OtherEntity>> entry) {
        onSubscribe(getApi().getFollowUserList(2), entry);
    }

    public static void getFollowerList(BaseObserver<List<OtherEntity>> entry) {
        onSubscribe(getApi().getFollowerList(), entry);
    }

    public static void getUserDetailInfo(int type, String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getUserDetailInfo(type, id), entry);
    }

    /**
     * Seven strings go by position to addWorkExperience. time and schedule are plain strings, so
     * any date formatting is done by the caller.
     */
    public static void addWorkExperience(String unit, String job, String depart, String time, String
            schedule, String responsibility, String achievement, BaseObserver<String> entry) {
        onSubscribe(getApi().addWorkExperience(unit, job, depart, time, schedule, responsibility, achievement),
                entry);
    }

    /**
     * 新增个人学习经历
     */
    public static void addLearningExperience(String school, String major, String date, String bachelor,
                                             String degree, BaseObserver<String> entry) {
        // Five strings go by position to addLearningExperience; none is checked for null or empty
        // here.
        onSubscribe(getApi().addLearningExperience(school, major, date, bachelor, degree), entry);
    }

    public static void onChangeHometown(String hometown, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeHometown(hometown), entry);
    }

    public static void onChangeBirthday(String birthday, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeBirthday(birthday), entry);
    }

    public static void deleteWorkExperience(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().deleteWorkExperience(id), entry);
    }

    public static void deleteLearningExperience(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().deleteLearningExperience(id), entry);
    }

    public static void getFocusCircle(BaseObserver<List<SocialCircleEntry>> entry) {
        onSubscribe(getApi().getFocusCircle(), entry);
    }

    public static void getMyContent(int pageLimit, int sumType, BaseObserver<List<SocialContentEntry>> entry) {
        onSubscribe(getApi().getMyContent(pageLimit, sumType), entry);
    }

    public static void deleteMyRelease(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().deleteMyRelease(id), entry);
    }

    public static void getMyWikiEntryList(int pageInge, BaseObserver<List<WikiHotEntity>> entry) {
        onSubscribe(getApi().getMyWikiEntryList(pageInge), entry);
    }

    public static void getMyWikiContentList(int pageInge, BaseObserver<List<WiKiContentEntity>> entry) {
        onSubscribe(getApi().getMyWikiContentList(pageInge), entry);
    }

    /**
     * size is a String here, unlike the int page and size arguments used elsewhere.
     */
    public static void getFollowWikiList(String size, BaseObserver<String> entry) {
        onSubscribe(getApi().getFollowWikiList(size), entry);
    }

    public static void getMessageNumber(BaseObserver<String> entry) {
        onSubscribe(getApi().getMessageNumber(), entry);
    }

    public static void getTestInfo(BaseObserver<TestBean> entry) {
        // The wrapper name differs from the interface method getUserTestInfo that it calls.
        onSubscribe(getApi().getUserTestInfo(), entry);
    }

    public static void onShareWiki(String bizId, BaseObserver<String> entry) {
        onSubscribe(getApi().onShareWiki(bizId), entry);
    }

    public static void onLikeCompanyComment(String id, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onLikeCompanyComment(id, isLike ? 1 : 2), entry);
    }

    public static void getChainInfo(String id, @ChainInfo int type, BaseObserver<String> entry) {
        onSubscribe(getApi().getChainInfo(id, type), entry);
    }

    public static void getResume(BaseObserver<String> entry) {
        onSubscribe(getApi().getResume(), entry);
    }

    /**
     * file must be non-null because its name is read for both the media type and the part's file
     * name. It is sent as a single part named "file".
     */
    public static void updateResume(File file, BaseObserver<String> entry) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse(file.getName()));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        onSubscribe(getApi().updateResume(body), entry);
    }

    public static void applyJob(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().applyJob(id), entry);
    }

    public static void queryApplyInfo(String jobId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().queryApplyInfo(jobId), entry);
    }

    public static void getZeroPayInfo(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().getZeroPayInfo(id), entry);
    }

    public static void getMoreSchoolLive(String id, int pageInge, BaseObserver<List<LessonEntity>> entry) {
        onSubscribe(getApi().getMoreSchoolLive(id, pageInge), entry);
    }

    public static void getLessonInfo(String lessonId, BaseObserver<LessonEntity> entry) {
        onSubscribe(getApi().getLessonInfo(lessonId), entry);
    }

    public static void receiveCourse(String name, String phone, String lessonId,
                                     BaseObserver<Boolean> entry) {
        onSubscribe(getApi().receiveCourse(name, phone, lessonId), entry);
    }

    public static void getSchoolPlayAuth(String lessonId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getSchoolPlayAuth(lessonId), entry);
    }

    /**
     * Delivers a CertEntity, the same type getPlanCert returns, so both certificates can share one
     * display path.
     */
    public static void getCert(String name, String id, BaseObserver<CertEntity> entry) {
        onSubscribe(getApi().getCert(name, id), entry);
    }

    public static void getLecture(int pageInge, BaseObserver<String> entry) {
        onSubscribe(getApi().getLecture(pageInge), entry);
    }

    public static void getFollowLecture(BaseObserver<String> entry) {
        // Calls getFollowUserList with 1 and a String observer. getFollowUserList above calls it
        // with 2 and a list observer.
        onSubscribe(getApi().getFollowUserList(1), entry);
    }

    public static void getLectureStatus(BaseObserver<CertStatus> entry) {
        onSubscribe(getApi().getLectureStatus(), entry);
    }

    /**
     * Six strings are forwarded by position in the order onApplyTeacherCert declares them; nothing
     * is validated here.
     */
    public static void onApplyTeacherCert(String name, String idCard, String zhiCheng, String jobs, String
            institution, String experience, BaseObserver<String> entry) {
        onSubscribe(getApi().onApplyTeacherCert(name, idCard, zhiCheng, jobs, institution, experience),
                entry);
    }

    /**
     * The reply is a CertStatus, the same type getLectureStatus delivers.
     */
    public static void onConfirmTeacherCert(BaseObserver<CertStatus> entry) {
        onSubscribe(getApi().onConfirmTeacherCert(), entry);
    }

    public static void getNewFollowTeacherList(BaseObserver<String> entry) {
        onSubscribe(getApi().getNewFollowTeacherList(1), entry);
    }

    public static void getNewSearchList(String key, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getNewSearchList(key), entry);
    }

    public static void getTeacherCertInfo(BaseObserver<TeacherEntity> entry) {
        onSubscribe(getApi().getTeacherCertInfo(), entry);
    }

    /**
     * courseId is a String here, while canShare and onDayShareClock take course ids as long.
     */
    public static void onLiveSignIn(String courseId, BaseObserver<String> entry) {
        onSubscribe(getApi().onLiveSignIn(courseId), entry);
    }

    public static void getTag(BaseObserver<String> entry) {
        onSubscribe(getApi().getTag(), entry);
    }

    public static void getOpenCourse(String tag, BaseObserver<OpenCourseEntity> entry) {
        onSubscribe(getApi().getOpenCourse(tag), entry);
    }

    /**
     * Paged form: name is sent as an empty string and page as given.
     */
    public static void getOpenCourseList(int type, int page, BaseObserver<List<OpenCourseEntity>> entry) {
        onSubscribe(getApi().getOpenCourseList(type, "", page), entry);
    }

    /**
     * Search form: name is sent and page is passed as null.
     */
    public static void getOpenCourseList(int type, String name, BaseObserver<List<OpenCourseEntity>> entry) {
        onSubscribe(getApi().getOpenCourseList(type, name, null), entry);
    }

    public static void getNewsInfo(int pageSize, int maxSize, BaseObserver<List<HomeInfoEntity>> entry) {
        onSubscribe(getApi().getNewsInfo(pageSize, maxSize), entry);
    }

    public static void getEntryList(String id, int page, BaseObserver<List<WikiHotEntity>> entry) {
        onSubscribe(getApi().getEntryList(id, page), entry);
    }

    public static void getNewNewsDetails(String id, BaseObserver<HomeInfoEntity> entry) {
        onSubscribe(getApi().getNewNewsDetails(id), entry);
    }

    public static void onShareNews(String id, BaseObserver<String> entry) {
        onSubscribe(getApi().onShareNews(id), entry);
    }

    /**
     * isLike becomes 1 or 0 here, unlike the 1/2 toggles above; onCollectNews and onLikeQuest also
     * use 1/0.
     */
    public static void onLikeNews(String id, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onLikeNews(id, isLike ? 1 : 0), entry);
    }

    public static void onCollectNews(String id, boolean isCollect, BaseObserver<String> entry) {
        onSubscribe(getApi().onCollectNews(id, isCollect ? 1 : 0), entry);
    }

    /**
     * getTeacherCourse, getTeacherPlan and getTeacherArticle all take (teacherId, pageNum) and
     * differ only in the endpoint and element type.
     */
    public static void getTeacherCourse(String teacherId, int pageNum, BaseObserver<List<CourseEntity>> entry) {
        onSubscribe(getApi().getTeacherCourse(teacherId, pageNum), entry);
    }

    public static void getTeacherPlan(String teacherId, int pageNum, BaseObserver<List<PlanEntity>> entry) {
        onSubscribe(getApi().getTeacherPlan(teacherId, pageNum), entry);
    }

    public static void getTeacherArticle(String teacherId, int pageNum, BaseObserver<List<ArticleEntity>> entry) {
        onSubscribe(getApi().getTeacherArticle(teacherId, pageNum), entry);
    }

    public static void onLikeQuest(String qid, boolean isLike, BaseObserver<String> entry) {
        onSubscribe(getApi().onLikeQuest(qid, isLike ? 1 : 0), entry);
    }

    /**
     * questionType, bizId and page are forwarded by position; onSendQuestion below takes the same
     * first two values.
     */
    public static void onQuestionList(int questionType, String bizId, int page, BaseObserver<List<QuestionEntity>> entry) {
        onSubscribe(getApi().onQuestionList(questionType, bizId, page), entry);
    }

    /**
     * ids is one string forwarded unchanged; this class builds no list from it.
     */
    public static void onSendQuestion(int questionType, String bizId, String content, String ids,
                                      BaseObserver<String> entry) {
        onSubscribe(getApi().onSendQuestion(questionType, bizId, content, ids), entry);
    }

    /**
     * mCheckOfflineClass becomes 1 or 0. openClassJson is forwarded as a ready-made string, so
     * serialising it is the caller's job.
     */
    public static void applyOpenClass(boolean mCheckOfflineClass, String openClasscontact,
                                      String openClassJson,
                                      BaseObserver<String> entry) {
        onSubscribe(getApi().applyOpenClass(mCheckOfflineClass ? 1 : 0, openClasscontact, openClassJson),
                entry);
    }

    public static void getServiceCode(BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getServiceCode(), entry);
    }

    public static void getChatList(int page, BaseObserver<List<ChatListEntity>> entry) {
        onSubscribe(getApi().getChatList(page), entry);
    }

    public static void getChatInfo(String accId, String vipId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getChatInfo(accId, vipId), entry);
    }

    public static void sendChatMsg(String mToTeacherId, int type, String content, BaseObserver<String> entry) {
        onSubscribe(getApi().sendChatMsg(mToTeacherId, type, content), entry);
    }

    public static void getChatHistory(String teacherId, long time, BaseObserver<List<ChatEntity>> entry) {
        onSubscribe(getApi().getChatHistory(teacherId, time), entry);
    }

    public static void getChatMsg(String lastId, BaseObserver<ChatEntity> entry) {
        onSubscribe(getApi().getChatMsg(lastId), entry);
    }

    public static void getTeacherId(BaseObserver<String> entry) {
        onSubscribe(getApi().getTeacherId(), entry);
    }

    public static void getTeacherHead(BaseObserver<List<TeacherHeadEntity>> entry) {
        onSubscribe(getApi().getTeacherHead(), entry);
    }

    public static void updatePushId(String pushId, BaseObserver<String> entry) {
        onSubscribe(getApi().updatePushId(pushId), entry);
    }

    /**
     * The observer type is HashMap rather than Map, as in getJobHome, getCompanyInfoV2 and
     * getUserInfoMap.
     */
    public static void getGrowing(BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getGrowing(), entry);
    }

    public static void getJobHome(BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getJobHome(), entry);
    }

    /**
     * Six filter values are forwarded by position in the order getJobList declares them; lastMon
     * and lastMax are strings, not numbers.
     */
    public static void getJobList(String city, String nature, String lastMon, String
            lastMax, String post, int pageSize,
                                  BaseObserver<List<GrowingJobEntity>> entry) {
        onSubscribe(getApi().getJobList(city, nature, lastMon, lastMax, post, pageSize), entry);
    }

    public static void getJobTags(BaseObserver<List<PoiEntity>> entry) {
        onSubscribe(getApi().getJobTags(), entry);
    }

    public static void getJobDetails(String id, BaseObserver<GrowingJobEntity> entry) {
        onSubscribe(getApi().getJobDetails(id), entry);
    }

    /**
     * Seven strings go by position to onUpdateSchoolInfo. schoolLogo is a string, so any image
     * must be uploaded separately first.
     */
    public static void onUpdateSchoolInfo(String schoolName, String schoolLogo,
                                          String schoolProfessional, String
                                                  schoolAddress, String schoolIntro, String
                                                  projectName, String projectIntro,
                                          BaseObserver<String> entry) {
        onSubscribe(getApi().onUpdateSchoolInfo(schoolName, schoolLogo, schoolProfessional, schoolAddress, schoolIntro, projectName, projectIntro)
                , entry);
    }

    public static void getSchoolInfo(String schoolName, BaseObserver<List<SchoolEntity>> entry) {
        onSubscribe(getApi().getSchoolInfo(schoolName), entry);
    }

    /**
     * Shorthand for the overload below with freeCourse set to false.
     */
    public static void getPlanList(boolean createEdu, int pageNum, BaseObserver<Map<String, String>> entry) {
        getPlanList(createEdu, false, pageNum, entry);
    }

    /**
     * Both booleans become the strings "1" or "0". createEdu true with freeCourse false sends
     * ("1", "0", pageNum). The negated test !freeCourse ? "0" : "1" gives the same mapping as
     * freeCourse ? "1" : "0".
     */
    public static void getPlanList(boolean createEdu, boolean freeCourse, int pageNum, BaseObserver<Map<String,
            String>> entry) {
        onSubscribe(getApi().getPlanList(createEdu ? "1" : "0", !freeCourse ? "0" : "1", pageNum), entry);
    }

    public static void getPlanDetails(String planId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanDetails(planId), entry);
    }

    public static void getPlanSyllabus(String planId, BaseObserver<List<PlanOutlineEntity>> entry) {
        onSubscribe(getApi().getPlanSyllabus(planId), entry);
    }

    public static void getPlanCompanyList(String planId, int pageNum, BaseObserver<List<HomeCompanyEntity>> entry) {
        onSubscribe(getApi().getPlanCompanyList(planId, pageNum), entry);
    }

    /**
     * Short purchase form: couponId is fixed at 1, and businessLicenseImage, name and postId are
     * sent as empty strings. The short getOrderInfo, by contrast, sends nulls for the fields it
     * omits.
     */
    public static void buyPlan(String planId, String phone, String code, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().buyPlan(planId, 1 , "", "", "", phone, code), entry);
    }

    /**
     * Full purchase form. Arguments are forwarded as (planId, couponId, businessLicenseImage,
     * name, phone, postId, code), the same positions the short form fills.
     */
    public static void buyPlan(String planId, int couponId, String businessLicenseImage, String name, String
            phone, String postId,
                               String code, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().buyPlan(planId, couponId, businessLicenseImage, name, phone, postId, code)
                , entry);
    }

    /**
     * Runs the my-course and plan-index requests together and emits once both reply; a network
     * error in either ends the zip with onError. If both succeed, the plan-index map gains a
     * "course" entry holding the my-course string. If both fail, the plan-index entity carries the
     * my-course code and message. If exactly one fails, the plan-index entity is returned
     * unchanged, so a failed my-course call still yields a successful map without "course".
     */
    public static void getPlanIndex(BaseObserver<Map<String, String>> entry) {
        Observable.zip(getApi().getMyCourse(),
                getApi().getPlanIndex(),
                new BiFunction<BaseEntity<String>, BaseEntity<Map<String, String>>,
                        BaseEntity<Map<String, String>>>() {
                    @Override
                    public BaseEntity<Map<String, String>> apply(BaseEntity<String> stringBaseEntity,
                                                                 BaseEntity<Map<String,
                                                                         String>> baseEntity) throws
                            Exception {
                        if (baseEntity.isSuccess() && stringBaseEntity.isSuccess()) {
                            Map<String, String> data = baseEntity.getData();
                            // Writes into the map held by the plan-index response. A null data map
                            // makes put throw here, and that exception reaches entry as an error.
                            data.put("course", stringBaseEntity.getData());
                        } else if (!stringBaseEntity.isSuccess() && !baseEntity.isSuccess()) {
                            // Only when both calls fail are the my-course response's code and
                            // message copied over the plan-index ones.
                            baseEntity.setCode(stringBaseEntity.getCode());
                            baseEntity.setMessage(stringBaseEntity.getMsg());
                        }
                        return baseEntity;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry);
    }

    public static void getPlanChatInfo(String createEduId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanChatInfo(createEduId), entry);
    }

    public static void getGroupChatList(String tId, String systemId, BaseObserver<List<PlanChatEntity>> entry) {
        onSubscribe(getApi().getGroupChatList(tId, systemId), entry);
    }

    public static void onSignInPlanGroup(String userId, String createEduId, BaseObserver<String> entry) {
        onSubscribe(getApi().onSignInPlanGroup(userId, createEduId), entry);
    }

    public static void sendPlanGroupMessage(String groupId, int group, String content, BaseObserver<String> entry) {
        onSubscribe(getApi().sendPlanGroupMessage(groupId, group, content), entry);
    }

    public static void getPlanChatMessage(String createEduId, String lastId, BaseObserver<PlanChatEntity> entry) {
        onSubscribe(getApi().getPlanChatMessage(createEduId, lastId), entry);
    }

    /**
     * taskId is an int, while the edu id beside it is a String.
     */
    public static void getPlanChatNoticeList(String createEduId, int taskId, BaseObserver<List<PlanNoticeEntity>> entry) {
        onSubscribe(getApi().getPlanChatNoticeList(createEduId, taskId), entry);
    }

    public static void sendPlanChatNotice(String createEduId, String content, String senderId,
                                          BaseObserver<String> entry) {
        onSubscribe(getApi().sendPlanChatNotice(createEduId, content, senderId), entry);
    }

    public static void getPlanChatMember(String createEduId, BaseObserver<List<PlanChatMemberEntity>> entry) {
        onSubscribe(getApi().getPlanChatMember(createEduId), entry);
    }

    public static void getPlanLearnList(String createEduId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanLearnList(createEduId), entry);
    }

    public static void getPlanTaskInfo(String createEduId, String planId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanTaskInfo(createEduId, planId), entry);
    }

    public static void getPlanTaskDetails(String createEduId, String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanTaskDetails(createEduId, id), entry);
    }

    /**
     * eduId, id and videoId are forwarded by position, all as strings.
     */
    public static void onSubmitTask(String eduId, String id, String videoId, BaseObserver<String> entry) {
        onSubscribe(getApi().onSubmitTask(eduId, id, videoId), entry);
    }

    public static void getTaskAnswerVideo(String videoId, BaseObserver<VideoAuthEntity> entry) {
        onSubscribe(getApi().getTaskAnswerVideo(videoId), entry);
    }

    /**
     * planId is an int here, while most plan ids in this class are strings.
     */
    public static void onUpdateLearnTime(int planId, BaseObserver<String> entry) {
        onSubscribe(getApi().onUpdateLearnTime(planId), entry);
    }

    public static void getTrackList(int pageNum, BaseObserver<List<TrackBean>> entry) {
        onSubscribe(getApi().getTrackList(pageNum), entry);
    }

    public static void getTrackDetails(String id, int pageNum, BaseObserver<List<TrackBean>> entry) {
        onSubscribe(getApi().getTrackDetails(id, pageNum), entry);
    }

    public static void getPlanCert(String createEduId, BaseObserver<CertEntity> entry) {
        onSubscribe(getApi().getPlanCert(createEduId), entry);
    }

    public static void getFreeCourseList(int pageNum, BaseObserver<List<PlanEntity>> entry) {
        onSubscribe(getApi().getFreeCourseList(pageNum), entry);
    }

    public static void getMajorCourseList(int pageNum, BaseObserver<List<SystemCourseEntity>> entry) {
        onSubscribe(getApi().getMajorCourseList(pageNum), entry);
    }

    /**
     * Runs the current-course request and page 1 of the history request together, then builds a
     * fresh entity. If both succeed, the data becomes {current, history} and the code 200. If only
     * history fails, its message and code are used and the data stays unset. If current fails, its
     * message and code are used whatever history returned. A network error in either request ends
     * the zip with onError.
     */
    public static void getSystemCourseList(BaseObserver<Map<String, String>> entry) {
        Observable.zip(getApi().getSystemCourseList(),
                getApi().getHistorySystemCourseList(1),
                new BiFunction<BaseEntity<List<PlanEntity>>, BaseEntity<List<SystemCourseEntity>>,
                        BaseEntity<Map<String, String>>>() {
                    @Override
                    public BaseEntity<Map<String, String>> apply(BaseEntity<List<PlanEntity>> currentList,
                                                                 BaseEntity<List<SystemCourseEntity>> historyList) throws Exception {
                        BaseEntity<Map<String, String>> baseEntity = new BaseEntity<>();
                        Map<String, String> map = new HashMap<>();
                        if (currentList.isSuccess() && historyList.isSuccess()) {
                            // Both lists are serialised with fastjson so they fit the Map<String,
                            // String> shape the observer expects. The receiver must parse them
                            // back into PlanEntity and SystemCourseEntity lists itself.
                            map.put("current", JSON.toJSONString(currentList.getData()));
                            map.put("history", JSON.toJSONString(historyList.getData()));
                            baseEntity.setCode(200);
                            baseEntity.setData(map);
                        } else if (currentList.isSuccess()) {
                            baseEntity.setMsg(historyList.getMsg());
                            baseEntity.setCode(historyList.getCode());
                        } else {
                            baseEntity.setMsg(currentList.getMsg());
                            baseEntity.setCode(currentList.getCode());
                        }
                        return baseEntity;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry);
    }

    /**
     * Separate paged access to the same history list that getSystemCourseList requests at page 1.
     */
    public static void getHistorySystemCourseList(int pageNum, BaseObserver<List<SystemCourseEntity>> entry) {
        onSubscribe(getApi().getHistorySystemCourseList(pageNum), entry);
    }

    /**
     * canBuy is an int flag forwarded unchanged beside the page index.
     */
    public static void getCouponList(int pageInge, int canBuy, BaseObserver<List<CouponBean>> entry) {
        onSubscribe(getApi().getCouponList(pageInge, canBuy), entry);
    }

    public static void getCouponPlanList(String couponTemplateId, int size, BaseObserver<List<PlanEntity>> entry) {
        onSubscribe(getApi().getCouponPlanList(couponTemplateId, size), entry);
    }

    public static void getOrderCouponList(String id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getOrderCouponList(id), entry);
    }

    /**
     * couponIds is a single string forwarded unchanged; no splitting or joining happens here.
     */
    public static void getBestCoupon(String couponIds, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getBestCoupon(couponIds), entry);
    }

    /**
     * Short form of the overload below, with code sent as an empty string.
     */
    public static void getReceiveCoupon(int id, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getReceiveCoupon(id, ""), entry);
    }

    public static void getReceiveCoupon(int id, String code, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getReceiveCoupon(id, code), entry);
    }

    public static void getCoupon(String couponId, BaseObserver<String> entry) {
        onSubscribe(getApi().getCoupon(couponId), entry);
    }

    public static void getSystemParams(BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getSystemParams(), entry);
    }

    /**
     * Builds the same single "file" part as updateResume but posts it to upLoadFile; file must be
     * non-null.
     */
    public static void upLoadFile(File file, BaseObserver<String> entry) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse(file.getName()));
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        onSubscribe(getApi().upLoadFile(body), entry);
    }

    /**
     * The reply maps string keys to lists of BaseEncyclopediaEntity rather than to strings.
     */
    public static void getEncyclopediaList(int page, int limit,
                                           BaseObserver<Map<String, List<BaseEncyclopediaEntity>>>
                                                   entry) {
        onSubscribe(getApi().getEncyclopediaList(page, limit), entry);
    }

    public static void getProxyCourseList(int pageInge, BaseObserver<List<CourseProxyEntity>> entry) {
        onSubscribe(getApi().getProxyCourseList(pageInge), entry);
    }

    public static void getProxyBuyList(int pageInge, String courseId, BaseObserver<List<BuyUserEntity>>
            entry) {
        onSubscribe(getApi().getProxyBuyList(pageInge, courseId), entry);
    }

    public static void getPlanProxyNum(final String planId, BaseObserver<Integer> entry) {
        onSubscribe(getApi().getPlanProxyNum(planId), entry);
    }

    public static void getPlanSignHistory(String userId, String planId, long date, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getPlanSignHistory(userId, planId, date), entry);
    }

    public static void getResumeHistory(int page, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getResumeHistory(page), entry);
    }

    /**
     * The observer receives the whole BaseEntity envelope, code and message included, through an
     * EmptyObserver rather than a BaseObserver.
     */
    public static void getWeId(EmptyObserver<BaseEntity<String>> observer) {
        onSubscribe(getApi().getWeId(), observer);
    }

    /**
     * Goes to the chain service, not the main API, with the fixed argument "1"; the reply arrives
     * at a WeObserver.
     */
    public static void createWeId(WeObserver<String> entry) {
        onSubscribe(getWeApi().createWeId("1"), entry);
    }

    /**
     * Reuses the operating-chain record endpoint to store only an identity. By the argument order
     * used in saveOperatingChain, 0 is the data type, "" the resource id, weId the wmId, 0L the
     * timestamp and "" the transaction id.
     */
    public static void saveWeId(String weId, EmptyObserver<String> entry) {
        onSubscribe(getApi().saveOperatingChain(0, "", weId, 0L, ""), entry);
    }

    /**
     * Records a chain transaction on the main API after the chain service replies; a null result
     * returns without sending anything. The reply goes to a new EmptyObserver, so no caller learns
     * whether the record was saved.
     */
    public static void saveOperatingChain(WeChainBody chainBody, WeChainResult chainResult) {
        if (chainResult == null) {
            return;
        }
        // Reads updated_at as UTC with the pattern yyyy-MM-dd'T'HH:mm:ss. parse stops after the
        // seconds, so trailing text such as a fractional part or zone suffix is ignored. If the
        // text does not match, the code falls back to the current time in milliseconds, so a
        // record is still sent.
        long timeStamp = 0;
        try {
            // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is ever shared.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date d = format.parse(chainResult.getUpdated_at());
            timeStamp = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timeStamp = System.currentTimeMillis();
        }
        onSubscribe(getApi().saveOperatingChain(chainBody.getDataType(), chainBody.getResourceId
                (), chainBody.getWmId(), timeStamp, chainResult.getTx_id()), new EmptyObserver<>());
    }

    /**
     * Sends an evidence record to the chain service; when it replies, the parsed result goes to
     * saveOperatingChain so the main API stores the transaction. Nothing is sent when either the
     * wmId or the signer is null or empty. The body nests JSON in JSON: the payload is serialised
     * to a string and stored as the evidence field. The outer object, with contract_id and params,
     * is then serialised again as the request body.
     */
    public static void chainUpload(WeChainBody chainBody) {
        if (TextUtils.isEmpty(chainBody.getWmId()) || TextUtils.isEmpty(chainBody.getWmSigner())) {
            return;
        }
        EmptyObserver<WeChainEntity<String>> entry = new EmptyObserver<WeChainEntity<String>>() {

            @Override
            public void onNext(WeChainEntity<String> data) {
                // Any parse failure is printed and swallowed, so a reply that does not map to
                // WeChainResult leaves no record and no error for the caller. Errors from the
                // request itself get EmptyObserver's default handling.
                try {
                    WeChainResult weChainResult = JSON.parseObject(data.getResult(), WeChainResult.class);
                    saveOperatingChain(chainBody, weChainResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 转参数
        WeChainPayload payload = new WeChainPayload();
        // The operator is the wmId checked above. The resource comes from getMd5ResourceId, not
        // from getResourceId, which saveOperatingChain later records.
        payload.setAction(chainBody.getAction());
        payload.setApp_id(chainBody.getAppId());
        payload.setOperator(chainBody.getWmId());
        payload.setResource(chainBody.getMd5ResourceId());

        WeChainParams params = new WeChainParams();
        params.setSigner(chainBody.getWmSigner());
        params.setEvidence(JSON.toJSONString(payload));
        // 轻链平台参数
        WeChainJson body = new WeChainJson();
        body.setContract_id(chainBody.getContractId());
        body.setParams(params);
        // Sent as a raw JSON body with the UTF-8 JSON media type rather than as form fields.
        RequestBody requestFile =
                RequestBody.create(JSON.toJSONString(body), MediaType.parse("application/json;charset=UTF-8"));
        onSubscribe(getWeApi().saveInfoChain(requestFile), entry);
    }

    /**
     * Reads contract information from the chain service and hands the reply on as a plain String.
     */
    public static void getContractsInfo(EmptyObserver<String> entry) {
        onSubscribe(getWeApi().getContractsInfo(), entry);
    }

    public static void getUserCompanyId(BaseObserver<CompanyAuditEntity> entry) {
        onSubscribe(getApi().getUserCompanyId(), entry);
    }

    /**
     * Unpacks the entity into 18 positional arguments. The getter order must match createCompany's
     * parameter order exactly, because swapping two strings would still compile and send the wrong
     * values.
     */
    public static void createCompany(CreateCompanyEntity createCompanyEntity, BaseObserver<String> entry) {
        onSubscribe(getApi().createCompany(createCompanyEntity.getCompanyId(),
                createCompanyEntity.getCompanyName(),
                createCompanyEntity.getCompanyLogo(),
                createCompanyEntity.getCompanyIntro(),
                createCompanyEntity.getCompanyWebsite(),
                createCompanyEntity.getCompanyCity(),
                createCompanyEntity.getCompanyAddress(),
                createCompanyEntity.getTags(),
                createCompanyEntity.getProductContent(),
                createCompanyEntity.getProductFileUrl(),
                createCompanyEntity.getContactPhone(),
                createCompanyEntity.getCompanyNature(),
                createCompanyEntity.getCompanyUscc(),
                createCompanyEntity.getCompanyWorktime(),
                createCompanyEntity.getCompanyWelfare(),
                createCompanyEntity.getCompanyImgs(),
                createCompanyEntity.getUserPost(),
                createCompanyEntity.getCompanyLicense()
        ), entry);
    }

    public static void getCompanyInfoV2(String companyId, BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getCompanyInfoV2(companyId), entry);
    }

    public static void getCompanyTag(BaseObserver<List<PoiEntity>> entry) {
        onSubscribe(getApi().getCompanyTag(), entry);
    }

    public static void getCompanyJob(String companyId, int pageNum, BaseObserver<List<V2JobEntity>>
            entry) {
        onSubscribe(getApi().getCompanyJob(companyId, pageNum), entry);
    }

    /**
     * min and max are ints forwarded as given; nothing here checks that min does not exceed max.
     */
    public static void changCompanyJob(String jobId, String name, String technologyId, int min, int
            max, String city, String companyId, String content, BaseObserver<String> entry) {
        onSubscribe(getApi().changCompanyJob(jobId, name, technologyId, min, max, city, companyId,
                content), entry);
    }

    public static void onChangJobAudit(String id, String companyId,int type, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangJobAudit(id, companyId,type), entry);
    }

    public static void getCompanyZhiku(String companyId, int pageNum, BaseObserver<List<ZhiKuEntity>> entry) {
        onSubscribe(getApi().getCompanyZhiku(companyId, pageNum), entry);
    }

    public static void applyThinkTankMentor(String companyId, String mentorId, int type, BaseObserver<String> entry) {
        onSubscribe(getApi().applyThinkTankMentor(companyId, mentorId, type), entry);
    }

    public static void applyThinkTankOperation(String companyId, int type, BaseObserver<String> entry) {
        onSubscribe(getApi().applyThinkTankOperation(companyId, type), entry);
    }

    public static void getCompanyProject(String companyId, int pageNum, BaseObserver<List<ProjectEntity>> entry) {
        onSubscribe(getApi().getCompanyProject(companyId, pageNum), entry);
    }

    public static void onChangeProjectAudit(String companyId, String projectId,int type, BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeProjectAudit(companyId, projectId,type), entry);
    }

    /**
     * Eleven positional arguments, eight strings then three ints. Keep the order identical to
     * onChangeCompanyProject in the interface.
     */
    public static void onChangeCompanyProject(String projectId, String thinktankId, String name, String planId,
                                              String fileId, String source, String url, String content,
                                              int productNum, int projectMoney, int returnMoney,
                                              BaseObserver<String> entry) {
        onSubscribe(getApi().onChangeCompanyProject(projectId, thinktankId, name, planId, fileId, source, url, content,
                productNum, projectMoney, returnMoney), entry);
    }

    public static void getProjectDetails(String projectId, BaseObserver<ProjectEntity> entry) {
        onSubscribe(getApi().getProjectDetails(projectId), entry);
    }

    public static void getV2UserInfoDetails(String JobId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getV2UserInfoDetails(JobId), entry);
    }

    /**
     * Eight strings are forwarded by position. headImg is a string here, unlike updateInfo, which
     * uploads the image file itself.
     */
    public static void saveBaseUserInfo(String indexId, String nickName, String headImg, String birthday,
                                        String city, String address, String honor, String selfIntro, BaseObserver<String> entry) {
        onSubscribe(getApi().saveBaseUserInfo(indexId, nickName, headImg, birthday, city,
                address, honor, selfIntro), entry);
    }

    /**
     * Seven strings are forwarded by position. startTime and endTime are strings, so no time
     * parsing happens here.
     */
    public static void saveUserWork(String indexId, String name, String synopsis, String address,
                                    String startTime, String endTime, String styleId, BaseObserver<String> entry) {
        onSubscribe(getApi().saveUserWork(indexId, name, synopsis, address, startTime,
                endTime, styleId), entry);
    }

    public static void getUserWork(String indexId, BaseObserver<UserWorkBean> entry) {
        onSubscribe(getApi().getUserWork(indexId), entry);
    }

    public static void delUserWork(String indexId, String name, BaseObserver<String> entry) {
        onSubscribe(getApi().delUserWork(indexId, name), entry);
    }

    /**
     * Seven strings are forwarded by position to saveUserEdu. Note that styleId comes before name
     * and startTime, an order different from saveUserWork.
     */
    public static void saveUserEdu(String indexId, String education, String experience, String award,
                                   String styleId, String name, String startTime, BaseObserver<String> entry) {
        onSubscribe(getApi().saveUserEdu(indexId, education, experience, award, styleId,
                name, startTime), entry);
    }

    public static void delUserEdu(String indexId, String styleId, BaseObserver<String> entry) {
        onSubscribe(getApi().delUserEdu(indexId, styleId), entry);
    }

    public static void getUserEdu(String indexId, BaseObserver<UserEduBean> entry) {
        onSubscribe(getApi().getUserEdu(indexId), entry);
    }

    /**
     * The wrapper calls getCompanyThinkTank, passing the teacher id as its first argument.
     */
    public static void getTeacherThinkTank(String teacherId, int page, BaseObserver<List<TeacherCompanyBean>>
            entry) {
        onSubscribe(getApi().getCompanyThinkTank(teacherId, page), entry);
    }

    /**
     * companyId is an int here, while most company ids in this class are strings.
     */
    public static void getCompanyChatInfo(String accId, String fromId, int companyId, BaseObserver<Map<String,
            String>> entry) {
        onSubscribe(getApi().getCompanyChatInfo(accId, fromId, companyId), entry);
    }

    public static void onProjectApplyCoop(String id, int projectId, BaseObserver<String> entry) {
        onSubscribe(getApi().onProjectApplyCoop(id, projectId), entry);
    }

    /**
     * lastId is a long here, while getCompanyChatMsg below takes its lastId as a String.
     */
    public static void getCompanyChatHistory(String mToVipId, long lastId, BaseObserver<List<CompanyChatEntity>> entry) {
        onSubscribe(getApi().getCompanyChatHistory(mToVipId, lastId), entry);
    }

    public static void getCompanyChatMsg(String lastId, BaseObserver<CompanyChatEntity> entry) {
        onSubscribe(getApi().getCompanyChatMsg(lastId), entry);
    }

    /**
     * Adds the fixed value 2 as the second argument; getGroupChatList(int, ...) below does the
     * same.
     */
    public static void getCompanyChatList(int page, BaseObserver<List<ChatListEntity>> entry) {
        onSubscribe(getApi().getCompanyChatList(page, 2), entry);
    }

    public static void getProjectList(int page, BaseObserver<List<ProjectEntity>> entry) {
        onSubscribe(getApi().getProjectList(page), entry);
    }

    public static void getUserProject(int page, BaseObserver<List<UserProjectEntity>> entry) {
        onSubscribe(getApi().getUserProject(page), entry);
    }

    public static void getUserInfoMap(BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getUserInfoMap(), entry);
    }

    public static void getUserVle(int page, BaseObserver<List<VleHistoryEntity>> entry) {
        onSubscribe(getApi().getUserVle(page), entry);
    }

    public static void getNumberCompanyInfo(String companyId, BaseObserver<CompanyDetailsEntity> entry) {
        onSubscribe(getApi().getNumberCompanyInfo(companyId), entry);
    }

    public static void requestNft(String vleType, String title, String content, BaseObserver<String> entry) {
        onSubscribe(getApi().requestNft(vleType, title, content), entry);
    }

    public static void getTeacherVle(String teacherId, int page, BaseObserver<List<TeacherNftEntity>> entry) {
        onSubscribe(getApi().getTeacherVle(teacherId, page), entry);
    }

    public static void canRequestNft(BaseObserver<Boolean> entry) {
        onSubscribe(getApi().canRequestNft(), entry);
    }

    public static void requestLearner(String name,String vleType, String planId, BaseObserver<String> entry) {
        onSubscribe(getApi().requestLearner(name,vleType, planId), entry);
    }

    public static void auditLearner(String utaId, int status, BaseObserver<String> entry) {
        onSubscribe(getApi().auditLearner(utaId, status), entry);
    }

    public static void getLearnerList(String teacherId, int page, BaseObserver<List<TeacherLearnerEntity>> entry) {
        onSubscribe(getApi().getLearnerList(teacherId,page), entry);
    }

    public static void onUserIsApprentice(String utaId, BaseObserver<Boolean> entry) {
        onSubscribe(getApi().onUserIsApprentice(utaId), entry);
    }

    /**
     * Builds the same single "file" part as upLoadFile but posts it to upLoadImage; file must be
     * non-null.
     */
    public static void upLoadImage(File file, BaseObserver<String> entry) {
        RequestBody requestFile = RequestBody.create(file, MediaType.parse(file.getName()));
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        onSubscribe(getApi().upLoadImage(body), entry);
    }

    public static void getUserTodo(BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getUserTodo(), entry);
    }

    /**
     * Hands the token reply on as a raw map to an EmptyObserver. getBusinessLicense requests its
     * own token instead of reusing this one.
     */
    public static void getBaiToken(EmptyObserver<HashMap<String, String>> entry) {
        onSubscribe(getBaiApi().getBaiToKen(), entry);
    }

    /**
     * Chains two requests, so each license call uses a token fetched for it. The token map is
     * reduced to its access_token value, and flatMap starts the license request with that token
     * and the base64 image. If access_token is missing, the map step returns null, which RxJava 2
     * rejects with a NullPointerException delivered to entry.onError. The observer is a plain
     * Observer of the license map.
     */
    public static void getBusinessLicense(String base64,Observer<HashMap<String,String>> entry) {
        onSubscribe(getBaiApi().getBaiToKen().map(stringStringHashMap ->
                        stringStringHashMap.get("access_token"))
                .flatMap(new Function<String, Observable<HashMap<String,String>>>() {
            @Override
            public Observable<HashMap<String, String>> apply(String token) throws Exception {
                return getBaiApi().getBusinessLicense(token,base64);
            }
        }), entry);
    }

    public static void getUserChatList(int page, BaseObserver<List<ChatInfoEntity>> entry) {
        onSubscribe(getApi().getUserChatList(page), entry);
    }

    public static void getChatUserInfo(String accId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getChatUserInfo(accId), entry);
    }

    public static void getUserChatHistory(String mToVipId, long lastId, BaseObserver<List<UserChatEntity>> entry) {
        onSubscribe(getApi().getUserChatHistory(mToVipId, lastId), entry);
    }

    public static void getUserChatMsg(String lastId, BaseObserver<UserChatEntity> entry) {
        onSubscribe(getApi().getUserChatMsg(lastId), entry);
    }

    public static void getNftTypeList(BaseObserver<ArrayList<ChainTypeEntity>> entry) {
        onSubscribe(getApi().getNftTypeList(), entry);
    }

    /**
     * Sends the fixed value 2 as the second argument. This overload differs from
     * getGroupChatList(String, String) above, which returns plan chat entries.
     */
    public static void getGroupChatList(int page, BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getGroupChatList(page,2), entry);
    }

    /**
     * The fixed value 3 is sent as the first argument, before the id and the reason.
     */
    public static void onReportMessage(String id, String reason, BaseObserver<String> entry) {
        onSubscribe(getApi().onReportMessage(3,id, reason), entry);
    }

    public static void getGroupChatInfo(String teamId, BaseObserver<HashMap<String, String>> entry) {
        onSubscribe(getApi().getGroupChatInfo(teamId), entry);
    }

    public static void sendGroupMessage(String teamId, int type, String content, BaseObserver<String> entry) {
        onSubscribe(getApi().sendGroupMessage(teamId, type, content), entry);
    }

    public static void getHistoryGroupChatList(String teamId, String flowId, BaseObserver<List<PlanChatEntity>> entry) {
        onSubscribe(getApi().getHistoryGroupChatList(teamId, flowId), entry);
    }

    public static void getChatMessage(String corpusId, BaseObserver<PlanChatEntity> entry) {
        onSubscribe(getApi().getChatMessage(corpusId), entry);
    }

    public static void getGroupChatNoticeList(String corpusId, int page, BaseObserver<List<PlanNoticeEntity>> entry) {
        onSubscribe(getApi().getGroupChatNoticeList(corpusId, page), entry);
    }

    public static void sendGroupChatNotice(String teamId, String content, String senderId, BaseObserver<String> entry) {
        onSubscribe(getApi().sendGroupChatNotice(teamId, content, senderId), entry);
    }

    public static void getGroupChatMember(String teamId, BaseObserver<List<PlanChatMemberEntity>> entry) {
        onSubscribe(getApi().getGroupChatMember(teamId), entry);
    }

    /**
     * userId is a long here, while most user ids in this class are strings.
     */
    public static void getGroupSignHistory(String teamId, long userId, BaseObserver<Map<String, String>> entry) {
        onSubscribe(getApi().getGroupSignHistory(teamId, userId), entry);
    }

    public static void onSignInGroup(String teamId, BaseObserver<String> entry) {
        onSubscribe(getApi().onSignInGroup(teamId), entry);
    }

    public static void getUserGitHub(BaseObserver<String> entry) {
        onSubscribe(getApi().getUserGitHub(), entry);
    }

    public static void onAuthUserGitHub(String code, BaseObserver<String> entry) {
        onSubscribe(getApi().onAuthUserGitHub(code), entry);
    }

    public static void getUserAddress(BaseObserver<UserAddressEntity> entry) {
        onSubscribe(getApi().getUserAddress(), entry);
    }

    /**
     * Unpacks seven address fields, latitude and longitude included, in the order
     * onSaveUserAddress declares them; the entity must be non-null.
     */
    public static void onSaveUserAddress(UserAddressEntity entity, BaseObserver<String> entry) {
        onSubscribe(getApi().onSaveUserAddress(entity.getId(),
                entity.getRecName(),
                entity.getRecPhone(),
                entity.getRecLoc(),
                entity.getRecAddr(),
                entity.getLocLat(),
                entity.getLocLong()), entry);
    }

    public static void onApplyChain(BaseObserver<String> entry) {
        onSubscribe(getApi().onApplyChain(),entry);
    }

    public static void getProjectAwardList(String projectId, int size, BaseObserver<List<AwardEntity>> entry) {
        onSubscribe(getApi().getProjectAwardList(projectId, size),entry);
    }

    /**
     * Seven fields are forwarded by position. level, img and auth are ints, while remark and
     * manager are strings.
     */
    public static void saveProjectAward(String projectId, String userId, String remark, int level, int img, int
            auth, String manager, BaseObserver<String> entry) {
        onSubscribe(getApi().saveProjectAward(projectId, userId, remark, level, img, auth,
                manager),entry);
    }

    public static void onQuitProject(String teamProjectId, BaseObserver<String> entry) {
        onSubscribe(getApi().onQuitProject(teamProjectId), entry);
    }

    public static void onRemoveProjectMember(String userId, String teamProjectId, BaseObserver<String> entry) {
        onSubscribe(getApi().onRemoveProjectMember(userId,teamProjectId),entry);
    }

    /**
     * key and projectId are forwarded together, and the matches arrive as a list of UserEntity.
     */
    public static void onSearchProjectUser(String key, String projectId, BaseObserver<List<UserEntity>> entry) {
        onSubscribe(getApi().onSearchProjectUser(key, projectId), entry);
    }

    public static void onAddProjectUser(String projectId, String userId, BaseObserver<String> entry) {
        onSubscribe(getApi().onAddProjectUser(projectId, userId), entry);
    }

    /**
     * The matches arrive as CreateCompanyEntity, the same type createCompany unpacks, so a result
     * can be fed back into that form.
     */
    public static void searchCompanyList(String companyName, BaseObserver<List<CreateCompanyEntity>> entry) {
        onSubscribe(getApi().searchCompanyList(companyName),entry);
    }

    public static void onJoinCompany(String companyId, String userPost, String word,
                                     BaseObserver<String> entry) {
        onSubscribe(getApi().onJoinCompany(companyId, userPost, word), entry);
    }

}
