/*
 * Builds explicit Intents for the app's screens and, for course-list items and teachers, launches
 * them straight away. Most methods delegate to the target activity's static getIntent factory or
 * wrap the activity class in a new Intent, and the caller passes the result to startActivity. A
 * few methods branch: onClickCourseList dispatches on an item's type, getWikiList and the
 * three-argument getCourseInfo pick a target from numeric arguments, and getSchoolInfo picks a
 * list mode from the current user's student fields. The six-argument getPay and the seven-argument
 * getConfirmOrder check the login type held by the UserUtil singleton. When it is not 16 they set
 * its reload flag and return the login intent instead. The class keeps no mutable state of its
 * own; the only shared state it reads or writes lives in UserUtil.
 */
package com.selronex.emd.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selronex.emd.chat.GroupChatActivity;
import com.selronex.emd.chat.SingleChatActivity;
import com.selronex.emd.chat.UserChatListActivity;
import com.selronex.emd.course.content.CourseArticleActivity;
import com.selronex.emd.course.content.CourseCalendarActivity;
import com.selronex.emd.course.content.CourseDayActivity;
import com.selronex.emd.course.content.CourseDetailsActivity;
import com.selronex.emd.course.content.CourseSchoolActivity;
import com.selronex.emd.course.content.SchoolLiveActivity;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.course.home.CourseListActivity;
import com.selronex.emd.course.home.CourseListEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.course.video.CourseVideoActivity;
import com.selronex.emd.course.video.LiveActivity;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.home.LearnActivity;
import com.selronex.emd.integral.ConvertActivity;
import com.selronex.emd.integral.DetailsActivity;
import com.selronex.emd.integral.HistoryActivity;
import com.selronex.emd.integral.IntegralActivity;
import com.selronex.emd.integral.MallActivity;
import com.selronex.emd.job.JobActivity;
import com.selronex.emd.job.JobDetailsActivity;
import com.selronex.emd.job.JobListActivity;
import com.selronex.emd.login.IdentityActivity;
import com.selronex.emd.login.PhoneActivity;
import com.selronex.emd.login.PoiActivity;
import com.selronex.emd.login.SchoolActivity;
import com.selronex.emd.login.WelcomeActivity;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.open.OpenCourseActivity;
import com.selronex.emd.open.OpenCourseListActivity;
import com.selronex.emd.plan.AliVideoActivity;
import com.selronex.emd.plan.PlanChatActivity;
import com.selronex.emd.plan.PlanCreateNoticeActivity;
import com.selronex.emd.plan.PlanDetailsActivity;
import com.selronex.emd.plan.PlanGroupActivity;
import com.selronex.emd.plan.PlanListActivity;
import com.selronex.emd.plan.PlanNoticeActivity;
import com.selronex.emd.plan.PlanSignActivity;
import com.selronex.emd.plan.PlanTaskActivity;
import com.selronex.emd.plan.PlanTypeActivity;
import com.selronex.emd.plan.PlanWorkActivity;
import com.selronex.emd.plan.entity.UserLearnEntity;
import com.selronex.emd.project.ProjectAwardActivity;
import com.selronex.emd.project.ProjectChainActivity;
import com.selronex.emd.project.ProjectListActivity;
import com.selronex.emd.search.SearchActivity;
import com.selronex.emd.social.CircleActivity;
import com.selronex.emd.social.CreateArticleActivity;
import com.selronex.emd.social.CreateDynamicActivity;
import com.selronex.emd.social.SocialContentActivity;
import com.selronex.emd.social.SocialListActivity;
import com.selronex.emd.teacher.AuditOpenActivity;
import com.selronex.emd.teacher.AuditTeacherActivity;
import com.selronex.emd.teacher.ChatActivity;
import com.selronex.emd.teacher.CreateTeacherActivity;
import com.selronex.emd.teacher.MentorListActivity;
import com.selronex.emd.teacher.TeacherActivity;
import com.selronex.emd.user.CertActivity;
import com.selronex.emd.user.CircleListActivity;
import com.selronex.emd.user.EditUserActivity;
import com.selronex.emd.user.SettingActivity;
import com.selronex.emd.user.UserActivity;
import com.selronex.emd.user.UserDynamicActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.buy.BoughtActivity;
import com.selronex.emd.user.chain.ChainActivity;
import com.selronex.emd.user.chain.RequestTokenActivity;
import com.selronex.emd.user.chain.TokenActivity;
import com.selronex.emd.user.collect.CollectActivity;
import com.selronex.emd.user.company.CreateCompanyActivity;
import com.selronex.emd.user.company.JoinCompanyActivity;
import com.selronex.emd.user.coupon.CouponActivity;
import com.selronex.emd.user.coupon.OrderCouponActivity;
import com.selronex.emd.user.coupon.ReceiveCouponActivity;
import com.selronex.emd.user.follow.FollowActivity;
import com.selronex.emd.user.follow.FollowInfoActivity;
import com.selronex.emd.user.follow.FollowerActivity;
import com.selronex.emd.user.info.EditAddressActivity;
import com.selronex.emd.user.info.EditExperienceActivity;
import com.selronex.emd.user.info.EducationListActivity;
import com.selronex.emd.user.info.OtherUserActivity;
import com.selronex.emd.user.info.ResumeActivity;
import com.selronex.emd.user.info.ResumeInfoActivity;
import com.selronex.emd.user.info.V2.BaseInfoActivity;
import com.selronex.emd.user.info.V2.EducationActivity;
import com.selronex.emd.user.info.V2.UserInfoActivity;
import com.selronex.emd.user.info.V2.WorkActivity;
import com.selronex.emd.user.info.WorkListActivity;
import com.selronex.emd.user.info.bean.EducationEntity;
import com.selronex.emd.user.info.bean.WorkEntity;
import com.selronex.emd.user.message.SocialMessageActivity;
import com.selronex.emd.user.project.UserProjectActivity;
import com.selronex.emd.user.proxy.BuyCourseActivity;
import com.selronex.emd.user.proxy.CourseProxyActivity;
import com.selronex.emd.user.proxy.bean.CourseProxyBean;
import com.selronex.emd.user.school.SchoolInfoActivity;
import com.selronex.emd.user.track.TrackDetailsActivity;
import com.selronex.emd.user.track.UserTrackActivity;
import com.selronex.emd.utils.activity.ConfirmActivity;
import com.selronex.emd.utils.activity.LocationActivity;
import com.selronex.emd.utils.activity.PayActivity;
import com.selronex.emd.utils.view.ImageActivity;
import com.selronex.emd.utils.view.ShareWebActivity;
import com.selronex.emd.utils.view.WebActivity;
import com.selronex.emd.utils.view.WebTestActivity;
import com.selronex.emd.wallet.WalletActivity;
import com.selronex.emd.wiki.WikiListActivity;
import com.selronex.emd.wiki.company.AddJobActivity;
import com.selronex.emd.wiki.company.CompanyActivity;
import com.selronex.emd.wiki.company.CompanyChatActivity;
import com.selronex.emd.wiki.company.CompanyListActivity;
import com.selronex.emd.wiki.company.CreateProjectActivity;
import com.selronex.emd.wiki.company.ProjectDetailsActivity;
import com.selronex.emd.wiki.entry.EncyclopediaActivity;
import com.selronex.emd.wiki.entry.EntryActivity;
import com.selronex.emd.wiki.entry.EntryContentActivity;
import com.selronex.emd.wiki.entry.EntryListActivity;
import com.selronex.emd.wiki.policy.PolicyActivity;
import com.selronex.emd.wiki.policy.PolicyFileActivity;
import com.selronex.emd.wiki.policy.PolicyNewsActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Every member is static, so callers reach it through the class name. Several screens are
 * reachable through more than one method here, so check the target activity before adding another
 * factory.
 */
public class StartUtil {

    /**
     * The intent is started from the given context with no flags added. Android expects
     * FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context, so such callers must set
     * that flag on the intent themselves.
     */
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Routes a tap on a course-list row by its item type. Types 1 and 3 are header rows that open
     * the full course list with list type 1 or 16, and only when isMore() is true. Type 2 opens a
     * course and type 4 opens an article. Any other type does nothing. For example, a type 3 row
     * with isMore() true opens getCourseList(context, 16), and the same row with isMore() false is
     * ignored.
     */
    public static void onClickCourseList(Context context, CourseListEntity entity) {
        int type = entity.getItemType();
        switch (type) {
            case 1:
                // When isMore() is false the tap is consumed and no screen opens.
                if (entity.isMore()) {

                    startActivity(context, getCourseList(context, 1));
                }
                break;
            case 2:
                // Types 2 and 4 dereference the nested course or article without a null check, so
                // rows of those types must carry their entity.
                CourseEntity courseEntity = entity.getCourse();
                // This goes through the three-argument getCourseInfo, so the course's own type
                // decides the screen. Type 1 opens CourseDetailsActivity and any other value opens
                // CourseSchoolActivity.
                startActivity(context, getCourseInfo(context, courseEntity.getCourseId(), courseEntity.getCourseType()));
                break;
            case 3:
                if (entity.isMore()) {
                    startActivity(context, getCourseList(context, 16));
                }
                break;
            case 4:
                ArticleEntity articleEntity = entity.getArticle();
                // The row's article text is forwarded with the id, so the article screen receives
                // it from the list rather than only an id.
                startActivity(context, getArticle(context, articleEntity.getArticleId(), articleEntity.getArticleText()));
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the get* builders, this starts the teacher screen immediately using the supplied
     * context.
     */
    public static void onClickTeacher(Context context, String teacherId) {
        startActivity(context, getTeacher(context, teacherId));
    }

    public static Intent getPhone(Context context, int type) {
        return PhoneActivity.getIntent(context, type);
    }

    public static Intent getHome(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public static Intent getIdentity(Context context) {
        return new Intent(context, IdentityActivity.class);
    }

    public static Intent getSchool(Context context) {
        return SchoolActivity.getIntent(context);
    }

    public static Intent getSearch(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    public static Intent getPoi(Context context) {
        return new Intent(context, PoiActivity.class);
    }

    public static Intent getUser(Context context, int userId) {
        return UserActivity.getIntent(context, userId);
    }

    public static Intent getMessage(Context context) {
        return new Intent(context, SocialMessageActivity.class);
    }

    public static Intent getFollow(Context context) {
        return new Intent(context, FollowActivity.class);
    }

    public static Intent getCollect(Context context) {
        return new Intent(context, CollectActivity.class);
    }

    public static Intent getSetting(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    public static Intent getCourseList(Context context, int type) {
        return CourseListActivity.getIntent(context, type);
    }

    /**
     * With no article text given, the article is opened with an empty string as its text.
     */
    public static Intent getArticle(Context context, String articleId) {
        return getArticle(context, articleId, "");
    }

    public static Intent getArticle(Context context, String articleId, String articleText) {
        return CourseArticleActivity.getIntent(context, articleId, articleText);
    }

    public static Intent getLogin(Context context) {
        return new Intent(context, WxLoginActivity.class);
    }

    public static Intent getLogin(Context context, boolean isUserRefresh) {
        return new Intent(context, WxLoginActivity.class);
    }

    public static Intent getEditInfo(Context context) {
        return new Intent(context, EditUserActivity.class);
    }

    public static Intent getTeacher(Context context, String teacherId) {
        return TeacherActivity.getIntent(context, teacherId);
    }

    /**
     * With only an id, this overload always targets CourseDetailsActivity, whatever kind of course
     * the id belongs to; the overload further down chooses between two screens by type.
     */
    public static Intent getCourseInfo(Context activity, long courseId) {
        return CourseDetailsActivity.getIntent(activity, courseId);
    }

    /**
     * CourseType carries no list of allowed values, so the compiler accepts any int for type here.
     * This overload passes isLearn as false.
     */
    public static Intent getCourseDay(@CourseType int type, BuyConfirmEntity id, Context context) {
        return getCourseDay(type, id, false, context);
    }

    public static Intent getCourseDay(@CourseType int type, BuyConfirmEntity id
            , boolean isLearn, Context context) {
        // The factory takes context last, unlike most factories in this class, so argument order
        // must follow this call when adding variants.
        return CourseDayActivity.getIntent(type, id, isLearn, context);
    }

    public static Intent getCourseVideo(Context context, String id, String classId) {
        return CourseVideoActivity.getIntent(context, id, classId);
    }

    public static Intent getLive(Context context, long courseId) {
        // LiveActivity's factory takes the course id before the context.
        return LiveActivity.getIntent(courseId, context);
    }

    public static Intent getCalendar(Context context, String id, long time) {
        return CourseCalendarActivity.getIntent(context, id, time);
    }

    /**
     * This overload performs no login check, and it fills the track id with an empty string and
     * the routine id with 1.
     */
    public static Intent getPay(Context context, String orderId, String price) {
        return PayActivity.getIntent(context, orderId, price, "", 1);
    }

    /**
     * Like the overload above, it skips the login check and uses an empty track id and routine 1,
     * but it also forwards the course name.
     */
    public static Intent getPay(Context context, String orderId, String price, String courseName) {
        return PayActivity.getIntent(context, orderId, price, "", courseName, 1);
    }

    /**
     * This returns the pay screen only when UserUtil reports login type 16. Otherwise it returns
     * the login screen, so the caller may get a different screen from the one it asked for. For
     * example, with login type 0 the result is the WxLoginActivity intent and UserUtil's reload
     * flag becomes true.
     */
    public static Intent getPay(Context context, String orderId, String price, String trackId, String courseName, int routineId) {
        if (16 == UserUtil.getInstance().getLoginType()) {
            return PayActivity.getIntent(context, orderId, price, trackId, courseName, routineId);
        } else {
            // The reload flag is set while the intent is being built, so it is raised even if the
            // caller never starts the returned intent.
            UserUtil.getInstance().setReload(true);
            return StartUtil.getLogin(context);
        }
    }

    /**
     * This overload fixes the routine id at 1 and skips the login-type check done by the
     * seven-argument version.
     */
    public static Intent getConfirmOrder(Context context, String courseId, String price, String originalPrice, String scholarship, String groupId) {
        return ConfirmActivity.getIntent(context, courseId, price, originalPrice, scholarship, groupId, 1);
    }

    /**
     * It applies the same login gate as the six-argument getPay. Login type 16 gets the confirm
     * screen, and any other type sets reload and receives the login intent.
     */
    public static Intent getConfirmOrder(Context context, String courseId, String price, String originalPrice, String scholarship, String groupId, int routineId) {
        if (16 == UserUtil.getInstance().getLoginType()) {
            return ConfirmActivity.getIntent(context, courseId, price, originalPrice, scholarship, groupId, routineId);
        } else {
            UserUtil.getInstance().setReload(true);
            return StartUtil.getLogin(context);
        }
    }

    public static Intent getWeb(Context context, String url) {
        return WebActivity.getIntent(context, url);
    }

    public static Intent getWelcome(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    /**
     * When type is 1, positions 0 to 3 map to dedicated screens: entries, policy, company list and
     * mentor list. Any other position falls through to WikiListActivity with both numbers. Any
     * type other than 1 ignores position and opens FollowInfoActivity. For example, (2, 1) gives
     * CompanyListActivity, (5, 1) gives WikiListActivity(5, 1), and (0, 2) gives
     * FollowInfoActivity.
     */
    public static Intent getWikiList(Context context, int position, int type) {
        if (type == 1){
            if (position == 0) {
                return EntryListActivity.getIntent(context);
            } else if (position == 1) {
                return PolicyActivity.getIntent(context);
            } else if (position == 2) {
                return CompanyListActivity.getIntent(context);
            } else if (position == 3) {
                return MentorListActivity.getIntent(context);
            } else {
                return WikiListActivity.getIntent(context, position, type);
            }
        }else {
            return FollowInfoActivity.getIntent(context);
        }

    }

    /**
     * This resolves to the same TeacherActivity factory as getTeacher, so a master id and a
     * teacher id are passed in the same slot.
     */
    public static Intent getMaster(Context context, String masterId) {
        return TeacherActivity.getIntent(context, masterId);
    }

    public static Intent getCompany(Context context, String companyId) {
        return CompanyActivity.getIntent(context, companyId);
    }

    public static Intent getEntry(Context context, String entryId) {
        return EntryActivity.getIntent(context, entryId);
    }

    public static Intent getPolicyNews(Context context, String policyNews) {
        return PolicyNewsActivity.getIntent(context, policyNews);
    }

    public static Intent getEntryContent(Context context, String contentId) {
        return EntryContentActivity.getIntent(context, contentId);
    }

    public static Intent getEncyclopediaContent(Context context, String entryId) {
        return EncyclopediaActivity.getIntent(context, entryId);
    }

    public static Intent getCircle(Context context, String socialId) {
        return CircleActivity.getIntent(context, socialId);
    }

    public static Intent getCreateArticle(Context context, String circleId) {
        return CreateArticleActivity.getIntent(context, circleId);
    }

    public static Intent getFollower(Context context) {
        return FollowerActivity.getIntent(context);
    }

    public static Intent getBought(Context context) {
        return BoughtActivity.getIntent(context);
    }

    public static Intent getCircleList(Context context) {
        return CircleListActivity.getIntent(context);
    }

    public static Intent getUserDynamic(Context context, int userId) {
        return UserDynamicActivity.getIntent(context, userId);
    }

    public static Intent getSocialContent(Context context, String dynamicId) {
        return SocialContentActivity.getIntent(context, dynamicId);
    }

    public static Intent getOtherUser(Context context, String userId) {
        return OtherUserActivity.getIntent(context, userId);
    }

    /**
     * Four getEditExperience overloads share EditExperienceActivity. The int overload passes only
     * a type, the WorkEntity overloads pass an entity with a status, and the EducationEntity
     * overload passes only the entity.
     */
    public static Intent getEditExperience(Context context, int type) {
        return EditExperienceActivity.getIntent(context, type);
    }

    public static Intent getEditExperience(Context context, WorkEntity entity) {
        // Without an explicit status, a work entry is opened with status 1.
        return getEditExperience(context, entity, 1);
    }

    public static Intent getEditExperience(Context context, WorkEntity entity, int status) {
        return EditExperienceActivity.getIntent(context, entity, status);
    }

    public static Intent getEditExperience(Context context, EducationEntity entity) {
        return EditExperienceActivity.getIntent(context, entity);
    }

    public static Intent getCreateDynamic(Context context, String circleId) {
        return CreateDynamicActivity.getIntent(context, circleId);
    }

    /**
     * The string-list variant also forwards a user id; the Uri-list variant below takes only the
     * list and the starting position.
     */
    public static Intent getImage(Context context, ArrayList<String> urlArrayList, int position, int userId) {
        return ImageActivity.getIntent(context, urlArrayList, position, userId);
    }

    public static Intent getImage(Context context, ArrayList<Uri> urlArrayList, int position) {
        return ImageActivity.getIntent(context, urlArrayList, position);
    }

    /**
     * This uses the one-argument id overload of PolicyActivity's factory, while getWikiList
     * position 0-3 mapping opens PolicyActivity with no city.
     */
    public static Intent getRegionPolicy(Context context, String cityId) {
        return PolicyActivity.getIntent(context, cityId);
    }

    public static Intent openPolicyFile(Context context, String fileName, String fileId) {
        return PolicyFileActivity.getIntent(context, fileName, fileId);
    }

    /**
     * There are two ways into PolicyFileActivity: this one takes a direct URL, and the overload
     * above takes a file name and an id.
     */
    public static Intent openPolicyFile(Context context, String fileUrl) {
        return PolicyFileActivity.getIntent(context, fileUrl);
    }

    /**
     * It builds a scene-transition animation that shares the given view under transitionName, then
     * starts the image viewer from the activity with that options bundle. The intent is built from
     * view.getContext(), and selectIndex goes into getImage's fourth argument, the one named
     * userId. position is the index the viewer starts at.
     */
    public static void startImg(Activity activity, int position, String transitionName, View view, ArrayList<String> headImgList, int selectIndex) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, transitionName);
        activity.startActivity(getImage(view.getContext(), headImgList, position, selectIndex), options.toBundle());
    }

    public static Intent getEducationList(Context context, ArrayList<EducationEntity> arrayList) {
        return EducationListActivity.getIntent(context, arrayList);
    }

    public static Intent getWorkList(Context context, ArrayList<WorkEntity> arrayList) {
        return WorkListActivity.getIntent(context, arrayList);
    }

    public static Intent getWallet(Context context) {
        return WalletActivity.getIntent(context);
    }

    public static Intent getTestWeb(Context context, String url) {
        return WebTestActivity.getIntent(context, url);
    }

    public static Intent getResumeHistory(Context context) {
        return ResumeInfoActivity.getIntent(context);
    }

    public static Intent getResume(Context context) {
        return ResumeActivity.getIntent(context);
    }

    /**
     * ResumeActivity has three entry points here. With no ids it uses getResume, with a job and
     * company it uses applyJob, and with a single user id it uses getOtherApply. The target mode
     * is chosen by which factory overload is called.
     */
    public static Intent applyJob(Context context, String jobId, String companyId) {
        return ResumeActivity.getIntent(context, jobId, companyId);
    }

    public static Intent getOtherApply(Context context, String userId) {
        return ResumeActivity.getIntent(context, userId);
    }

    public static Intent getShareWeb(Context context, BannerEntity entity) {
        return ShareWebActivity.getIntent(context, entity);
    }

    public static Intent getShareWeb(Context context, String title) {
        return ShareWebActivity.getIntent(context, title);
    }

    public static Intent getShareWeb(Context context, String content, String title) {
        return ShareWebActivity.getIntent(context, content, title);
    }

    /**
     * This passes type 256 to the same ShareWebActivity overload that getNoShareWeb uses, so
     * getShareLive(c, t) equals getNoShareWeb(c, t, 256).
     */
    public static Intent getShareLive(Context context, String title) {
        return ShareWebActivity.getIntent(context, title, 256);
    }

    public static Intent getNoShareWeb(Context context, String content, int type) {
        return ShareWebActivity.getIntent(context, content, type);
    }

    /**
     * Only type 1 opens CourseDetailsActivity, and every other value, including 0 and 2, opens
     * CourseSchoolActivity. For example, getCourseInfo(c, 42, 2) returns the CourseSchoolActivity
     * intent for course 42.
     */
    public static Intent getCourseInfo(Context activity, long courseId, int type) {
        if (type == 1) {
            return CourseDetailsActivity.getIntent(activity, courseId);
        } else {
            return CourseSchoolActivity.getIntent(activity, courseId);
        }
    }

    public static Intent getSchoolLive(Context context, String collegeId, int type) {
        return SchoolLiveActivity.getIntent(context, collegeId, type);
    }

    /**
     * This overload passes a plan id and a group id; the overload further down, getCert(context,
     * userId), reaches CertActivity with a single user id.
     */
    public static Intent getCert(Context context, String planId, String groupId) {
        return CertActivity.getIntent(context, planId, groupId);
    }

    /**
     * The three audit entries share AuditTeacherActivity and differ only in the mode passed: 1
     * here, 2 for getAuditMaster and 3 for getAuditOpenCourse.
     */
    public static Intent getUpdateMaster(Context context) {
        return AuditTeacherActivity.getIntent(context, 1);
    }

    public static Intent getAuditMaster(Context context) {
        return AuditTeacherActivity.getIntent(context, 2);
    }

    /**
     * This opens AuditTeacherActivity in mode 3, while getAuditOpen below targets the separate
     * AuditOpenActivity.
     */
    public static Intent getAuditOpenCourse(Context context) {
        return AuditTeacherActivity.getIntent(context, 3);
    }

    public static Intent getCreateTeacherCert(Context context, int status) {
        return CreateTeacherActivity.getIntent(context, status);
    }

    /**
     * One overload takes an int status and the other takes a boolean flag, so a literal argument
     * picks the CreateTeacherActivity factory by its type.
     */
    public static Intent getCreateTeacherCert(Context context, boolean isOpenCourse) {
        return CreateTeacherActivity.getIntent(context, isOpenCourse);
    }

    public static Intent getOpenCourse(Context context, String teacherId) {
        return OpenCourseActivity.getIntent(context, teacherId);
    }

    public static Intent getOpenCourseList(Context context, int type) {
        return OpenCourseListActivity.getIntent(context, type);
    }

    public static Intent getAuditOpen(Context context) {
        return AuditOpenActivity.getIntent(context);
    }

    /**
     * The same UserChatListActivity intent is also returned by getCompanyChatList and the
     * one-argument getUserChatList.
     */
    public static Intent getChatList(Context context) {
        return UserChatListActivity.getIntent(context);
    }

    public static Intent getChat(Context context, String toAvatar, String toName) {
        return ChatActivity.getIntent(context, toAvatar, toName);
    }

    public static Intent getJob(Context context) {
        return JobActivity.getIntent(context);
    }

    public static Intent getJobList(Context context) {
        return JobListActivity.getIntent(context);
    }

    public static Intent getJobDetails(Context context, String jobId) {
        return JobDetailsActivity.getIntent(context, jobId);
    }

    public static Intent getPlanType(Context context) {
        return PlanTypeActivity.getIntent(context);
    }

    public static Intent getPlanList(Context context, int type) {
        return PlanListActivity.getIntent(context, type);
    }

    /**
     * The user counts as authenticated only when both the student id and the student name are
     * non-empty; TextUtils.isEmpty treats null and "" alike. An authenticated user opens
     * PlanListActivity in mode 1, and anyone else opens mode 256. For example, student id "A1"
     * with an empty name yields mode 256. getUser() is dereferenced directly, so a user object
     * must be loaded first.
     */
    public static Intent getSchoolInfo(Context context) {
        boolean isAuth = !TextUtils.isEmpty(UserUtil.getInstance().getUser().getStudentId())
                && !TextUtils.isEmpty(UserUtil.getInstance().getUser().getStuName());
        if (!isAuth) {
            return PlanListActivity.getIntent(context, 256);
        } else {
            return PlanListActivity.getIntent(context, 1);
        }
    }

    public static Intent getPlanDetails(Context context, String planId) {
        return PlanDetailsActivity.getIntent(context, planId);
    }

    public static Intent getPlanDetails(Context context, String planId, int type) {
        return PlanDetailsActivity.getIntent(context, planId, type);
    }

    public static Intent getPlanChat(Context context, String planId) {
        return PlanChatActivity.getIntent(context, planId);
    }

    /**
     * The plan-group screen has three entry points. getPlanGroup passes two names and flags,
     * getGroupGroup inserts mode 1, and selectGroupUser passes a caller-supplied type.
     */
    public static Intent getPlanGroup(Context context, String planId, String groupName, String groupId, boolean isShowAll) {
        return PlanGroupActivity.getIntent(context, planId, groupName, groupId, isShowAll);
    }

    public static Intent getGroupGroup(Context context, String planId, String groupName, boolean isShowAll, String groupId) {
        // The arguments are reordered for the factory: the constant 1 goes after groupName, and
        // groupId moves to the end after isShowAll.
        return PlanGroupActivity.getIntent(context, planId, groupName, 1, isShowAll, groupId);
    }

    public static Intent getPlanTask(Context context, String planId) {
        return PlanTaskActivity.getIntent(context, planId);
    }

    public static Intent getPlanWork(Context context, UserLearnEntity planId) {
        return PlanWorkActivity.getIntent(context, planId);
    }

    public static Intent getPlanNotice(Context context, String planId, boolean isAdmin) {
        return PlanNoticeActivity.getIntent(context, planId, isAdmin);
    }

    /**
     * It shares PlanNoticeActivity with getPlanNotice, and the extra argument 1 selects the
     * four-argument factory, which receives a group id in place of a plan id.
     */
    public static Intent getGroupNotice(Context context, String groupId, boolean isAdmin) {
        return PlanNoticeActivity.getIntent(context, groupId, isAdmin, 1);
    }

    public static Intent getMentorList(Context context) {
        return MentorListActivity.getIntent(context);
    }

    public static Intent getPlanCompanyList(Context context, String planId) {
        return CompanyListActivity.getIntent(context, planId);
    }

    /**
     * The second count is forwarded unchanged with the video authorisation entity.
     */
    public static Intent getAliVideo(Context context, VideoAuthEntity vid, long second) {
        return AliVideoActivity.getIntent(context, vid, second);
    }

    public static Intent getCreatePlanNotice(Context context, String planId) {
        return PlanCreateNoticeActivity.getIntent(context, planId);
    }

    public static Intent getCreateGroupNotice(Context context, String groupId) {
        // Passing 1 selects the two-id factory overload; getCreatePlanNotice above uses the
        // single-id form with a plan id.
        return PlanCreateNoticeActivity.getIntent(context, groupId, 1);
    }

    public static Intent getUserTrackList(Context context) {
        return UserTrackActivity.getIntent(context);
    }

    public static Intent getUserTrackDetails(Context context, String trackName, String trackImg, String trackId) {
        return TrackDetailsActivity.getIntent(context, trackName, trackImg, trackId);
    }

    public static Intent getSocialList(Context context) {
        return SocialListActivity.getIntent(context);
    }

    public static Intent getCert(Context context, String userId) {
        return CertActivity.getIntent(context, userId);
    }

    /**
     * SchoolInfoActivity is opened with the fixed value 16.
     */
    public static Intent editSchoolInfo(Context context) {
        return SchoolInfoActivity.getIntent(context, 16);
    }

    public static Intent getIntegral(Context context) {
        return IntegralActivity.getIntent(context);
    }

    public static Intent getIntegralConvert(Context context) {
        return ConvertActivity.getIntent(context);
    }

    public static Intent getIntegralMall(Context context) {
        return MallActivity.getIntent(context);
    }

    public static Intent getIntegralHistory(Context context) {
        return HistoryActivity.getIntent(context);
    }

    public static Intent getIntegralDetails(Context context) {
        return DetailsActivity.getIntent(context);
    }

    public static Intent getCouponList(Context context) {
        return CouponActivity.getIntent(context);
    }

    /**
     * This takes context last and reaches the String overload of PlanListActivity's factory, not
     * the int-mode overload used by getPlanList and getSchoolInfo.
     */
    public static Intent getCouponPlanList(String couponId, Context context) {
        return PlanListActivity.getIntent(context, couponId);
    }

    public static Intent getOrderCouponList(String orderId, String money, Context context) {
        // The factory receives money before orderId, which is the reverse of this method's
        // parameter order, so swapping them here would silently cross the two strings.
        return OrderCouponActivity.getIntent(context, money, orderId);
    }

    public static Intent getReceiveCoupon(Context context) {
        // With no coupon id, the receive screen gets an empty string as its id.
        return ReceiveCouponActivity.getIntent(context, "");
    }

    public static Intent getReceiveCoupon(Context context, String couponId) {
        return ReceiveCouponActivity.getIntent(context, couponId);
    }


    public static final int DEFAULT_COURSE = 1;


    public static final int SCHOOL_COURSE = 2;


    /**
     * With SOURCE retention the annotation is dropped at compile time and cannot be read by
     * reflection. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CourseType {

    }

    public static Intent getCourseProxy(Context context) {
        return CourseProxyActivity.getIntent(context);
    }

    public static Intent getProxyBuy(Context context, CourseProxyBean bean) {
        return BuyCourseActivity.getIntent(context, bean);
    }

    /**
     * Signing has two entry points: this one passes a plan id and a group name, and getGroupSign
     * passes only a group id to a different factory overload.
     */
    public static Intent getPlanSign(Context context, String planId, String groupName) {
        return PlanSignActivity.getIntent(context, planId, groupName);
    }

    public static Intent getGroupSign(Context context, String groupId) {
        return PlanSignActivity.getIntent(context, groupId);
    }


    public static Intent getUserProject(Context context) {
        return UserProjectActivity.getIntent(context);
    }

    public static Intent getCreateCompany(Context context) {
        return CreateCompanyActivity.getIntent(context);
    }

    public static Intent addJob(Context context, String companyId, String name) {
        return AddJobActivity.getIntent(context, companyId, name);
    }

    public static Intent getCreateProject(Context context, String companyId, String jobId) {
        return CreateProjectActivity.getIntent(context, companyId, jobId);
    }

    public static Intent getProjectDetails(Context context, String projectId) {
        return ProjectDetailsActivity.getIntent(context, projectId);
    }

    /**
     * The extra int is passed to ProjectDetailsActivity as its enroll argument; the two-argument
     * overload above leaves it out.
     */
    public static Intent getProjectDetails(Context context, String projectId,int enroll) {
        return ProjectDetailsActivity.getIntent(context, projectId,enroll);
    }

    public static Intent getChainIncome(Context context, String userId) {
        return ChainActivity.getIntent(context, userId);
    }


    public static Intent getUserInfo(Context context, String userId) {
        return UserInfoActivity.getIntent(context, userId);
    }

    public static Intent getBaseInfo(Context context, String userId) {
        return BaseInfoActivity.getIntent(context, userId);
    }

    public static Intent getWork(Context context, String userId, String workId) {
        return WorkActivity.getIntent(context, userId, workId);
    }

    public static Intent getEducation(Context context, String userId, String educationId) {
        return EducationActivity.getIntent(context, userId, educationId);
    }

    public static Intent getEditCompany(Context context, String companyId) {
        // CreateCompanyActivity doubles as the edit screen: the no-id factory in getCreateCompany
        // creates a company, and this id overload edits one.
        return CreateCompanyActivity.getIntent(context, companyId);
    }

    /**
     * This builds through CompanyChatActivity.getCompanyIntent, and getToCompanyChat below uses
     * getUserIntent. Check which factory a new caller needs rather than going by this method's
     * name.
     */
    public static Intent getToUserChat(Context context, String userId, String userAvatar) {
        return CompanyChatActivity.getCompanyIntent(context, userId, userAvatar);
    }

    /**
     * isVideo is forwarded to the chat screen along with the company's display name and avatar.
     */
    public static Intent getToCompanyChat(Context context, String companyId, String companyName, String avatar, boolean isVideo) {
        return CompanyChatActivity.getUserIntent(context, companyId, companyName, avatar, isVideo);
    }

    public static Intent getCompanyChatList(Context context) {
        return UserChatListActivity.getIntent(context);
    }

    public static Intent getLearn(Context context) {
        return LearnActivity.getIntent(context);
    }

    public static Intent getProjectList(Context context) {
        return ProjectListActivity.getIntent(context);
    }

    public static Intent getCompanyList(Context context) {
        return CompanyListActivity.getIntent(context);
    }



    public static Intent getToken(Context context) {
        return TokenActivity.getIntent(context);
    }

    public static Intent getUserChatList(Context context) {
        return UserChatListActivity.getIntent(context);
    }

    /**
     * The boolean overload of UserChatListActivity's factory is the only chat-list entry here that
     * passes a company flag.
     */
    public static Intent getUserChatList(Context context, boolean isCompany) {
        return UserChatListActivity.getIntent(context, isCompany);
    }
    public static Intent getUserChat(Context context, String chatName) {
        return SingleChatActivity.getIntent(context, chatName);
    }
    /**
     * The short form passes only the chat name; this form also passes an avatar and a company
     * flag.
     */
    public static Intent getUserChat(Context context, String chatName, String avatar,boolean isCompany) {
        return SingleChatActivity.getIntent(context, chatName,avatar,isCompany);
    }
    /**
     * The group id comes before the context, which matches GroupChatActivity's factory signature.
     */
    public static Intent getGroupChat(String toGroup, Context context) {
        return GroupChatActivity.getIntent(toGroup, context);
    }




    public static Intent getRequestToken(Context context) {
        return RequestTokenActivity.getIntent(context);
    }


    public static Intent getLocation(Context context) {
        return LocationActivity.getIntent(context);
    }

    public static Intent getEditAddress(Context context) {
        return EditAddressActivity.getIntent(context);
    }

    /**
     * Despite the method name, this targets ProjectChainActivity; getAwardIntent further down is
     * the method that opens ProjectAwardActivity.
     */
    public static Intent getProjectAward(Context context, String projectId, String userId,boolean isCompany) {
        return ProjectChainActivity.getIntent(context, projectId, userId,isCompany);
    }

    /**
     * This four-argument PlanGroupActivity overload takes plan id, group id and a caller-chosen
     * type, with no group name or show-all flag.
     */
    public static Intent selectGroupUser(Context context, String planId, String groupId, int type) {
        return PlanGroupActivity.getIntent(context,planId,groupId,type);
    }


    public static Intent getAwardIntent(Context context, String projectId, String userId) {
        return ProjectAwardActivity.getIntent(context, projectId, userId);
    }

    public static Intent getJoinCompany(Context context) {
        return JoinCompanyActivity.getIntent(context);
    }
}
