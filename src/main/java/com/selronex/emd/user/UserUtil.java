/*
 * Holds app-wide session state in one lazily created instance: login type, cached user, company,
 * WeId and signer. onLogin marks the user as logged in, stores the token and user id through
 * DaoUtil and reinitialises HttpUtil. It then fires background requests whose callbacks fill the
 * cached user, company id, audit flag, WeId and signer as replies arrive. onLogout and onTokenFail
 * both run cleanUserInfo, reset to TOURISTS and open the login screen. Only onTokenFail sets the
 * reload flag, which makes the next onLogin skip opening the home screen.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.login.bean.WxInfoEntity;
import com.selronex.emd.user.bean.SchoolEntity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.chain.bean.ChainTypeEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.ContractsInfo;
import com.selronex.emd.utils.event.ExitEvent;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.HttpUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.selronex.emd.utils.http.base.WeObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.utils.listener.ActivityLifecycleListener;
import com.selronex.emd.wiki.company.holder.bean.CompanyAuditEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserUtil {

    public static final int TOURISTS = 1;
    public static final int USER = 16;

    /**
     * Source-only annotation that limits annotated ints to TOURISTS or USER at lint time; it has
     * no runtime effect.
     */
    @IntDef({
            TOURISTS,
            USER,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
    }

    /**
     * Starts as TOURISTS until onLogin sets USER; getTeacherId branches on it.
     */
    private int mLoginType = TOURISTS;
    private UserEntity mUser;
    private WxInfoEntity mWxInfo;
    private int mType;
    /**
     * Set by onTokenFail; while it is true, onLogin does not start the home screen.
     */
    private boolean mReload;
    private String mWeId;
    private String mSigner;
    private String mCompanyId;
    private boolean mAudit;
    private ActivityLifecycleListener mListener = new ActivityLifecycleListener();
    private ArrayList<ChainTypeEntity> mList;

    public void setChainType(ArrayList<ChainTypeEntity> list) {
        mList = list;
    }

    public ArrayList<ChainTypeEntity> getChainType() {
        // Never returns null, but with no list set it hands back a fresh empty list each time, so
        // anything added to that list is not kept.
        return mList == null ? new ArrayList<>() : mList;
    }

    /**
     * Private so that SingletonHolder alone creates the instance.
     */
    private UserUtil() {
    }

    public static UserUtil getInstance() {
        return UserUtil.SingletonHolder.instance;
    }

    public UserEntity getUser() {
        // Loads the user through DaoUtil whenever nothing is cached, which means on first use and
        // again after cleanUserInfo clears the cache.
        if (mUser == null) {
            mUser = DaoUtil.getInstance().onGetUserInfo("");
        }
        return mUser;
    }

    public void onLogout(Context context) {
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
        cleanUserInfo(context);
        setLoginType(UserUtil.TOURISTS);
        // Posts ExitEvent on the default EventBus before the login screen is started.
        EventBus.getDefault().post(new ExitEvent());
        context.startActivity(StartUtil.getLogin(context));
    }

    private void cleanUserInfo(Context context) {
        //关闭推送
        JPushInterface.deleteAlias(context, 0);
        DaoUtil dao = DaoUtil.getInstance();
        // getUser runs before mUser is nulled below, so the cached or stored user is the one that
        // gets deleted.
        dao.onDelUserInfo(getUser());
        dao.onDelKey("userId");
        dao.onDelKey("token");
        // Called after the stored keys change, in the same order onLogin uses after saving them.
        HttpUtil.getInstance().init(context);
        UserUtil.getInstance().setCompanyId("");
        // Cleared last so the getUser call above could still supply the user to delete; the next
        // getUser reloads from DaoUtil.
        mUser = null;
    }

    public void onTokenFail(Context context) {
        cleanUserInfo(context);
        // Marks a forced re-login so that the following onLogin stays on the current screen flow
        // instead of opening home.
        UserUtil.getInstance().setReload(true);
        UserUtil.getInstance().setLoginType(UserUtil.TOURISTS);
        context.startActivity(StartUtil.getLogin(context));
    }

    public void onLogin(Context context, UserEntity infoEntity) {
        //埋点分析设置用户信息
        String userInfo = "{" +
                "id:" + infoEntity.getUserId() + "," +
                "name:" + infoEntity.getUserName() + "," +
                "nike:" + infoEntity.getNickName() + "," +
                "stuName:" + infoEntity.getStuName() +
                "}";
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("usernick", userInfo);
        setLoginType(UserUtil.USER);
        DaoUtil dao = DaoUtil.getInstance();
        // Stored under the key names "token" and "userId", the same names cleanUserInfo deletes.
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", infoEntity.getToken()));
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", String.valueOf(infoEntity.getUserId())));
        HttpUtil.getInstance().init(context);
        // After onTokenFail the reload flag is true, so home is not started again.
        if (!getReload()) {
            StartUtil.startActivity(context, StartUtil.getHome(context));
        }
        // 获取用户信息
        ApiUtil.getUserInfo(new BaseEmptyObserver<UserEntity>(context, false) {
            @Override
            protected void onHandleSuccess(UserEntity userInfoEntity) {
                UserUtil.getInstance().updateUserInfo(userInfoEntity);
            }
        });
        // 获取用户企业信息
        ApiUtil.getUserCompanyId(new BaseEmptyObserver<CompanyAuditEntity>(context, false) {
            @Override
            protected void onHandleSuccess(CompanyAuditEntity entity) {
                UserUtil.getInstance().setCompanyId(entity.getCompanyId());
                // True only when showStatus is exactly 1; for example 0 or 2 gives false.
                UserUtil.getInstance().setAudit(entity.getShowStatus() == 1);
            }
        });
        //WeId
        onUpdateWeChainInfo(context);
    }

    private void onUpdateWeChainInfo(Context context) {
        //查询WEID
        ApiUtil.getWeId(new EmptyObserver<BaseEntity<String>>() {
            @Override
            public void onNext(BaseEntity<String> entity) {
                String weId = entity.getData();
                // A null or empty WeId means none exists yet, so one is created, saved to the
                // server and cached.
                if (TextUtils.isEmpty(weId)) {
                    createWeId(context);
                } else {
                    UserUtil.getInstance().setWeId(weId);
                }
            }
        });
        //获取存证合约信息，获取上传用户签名
        ApiUtil.getContractsInfo(new EmptyObserver<String>() {
            @Override
            public void onNext(String s) {
                // A malformed reply throws JSONException, which is caught, leaving mSigner
                // unchanged.
                try {
                    List<ContractsInfo> infoList = JSON.parseArray(s, ContractsInfo.class);
                    if (infoList != null && infoList.size() != 0) {
                        // Only the first contract and its first evidence signer are used; an empty
                        // list or a missing init_params leaves mSigner as it was.
                        ContractsInfo info = infoList.get(0);
                        ContractsInfo.InitParamsBean bean = info.getInit_params();
                        if (bean != null) {
                            List<String> weIds = bean.getEvidenceSigners();
                            if (weIds != null && weIds.size() != 0) {
                                UserUtil.getInstance().setSigner(weIds.get(0));
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 创建WeId
     */
    public void createWeId(Context context) {
        ApiUtil.createWeId(new WeObserver<String>(context, false) {
            @Override
            protected void onHandleSuccess(String weId) {
                //把创建成功的Id上传后台保存
                saveWeId(weId);
                // The id is sent to the server before the local copy is set; the server's reply is
                // not awaited.
                UserUtil.getInstance().setWeId(weId);
            }
        });
    }

    /**
     * 保存用户weId
     */
    public void saveWeId(String weId) {
        // The empty observer discards the server's reply.
        ApiUtil.saveWeId(weId, new EmptyObserver<>());
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserEntity infoEntity) {
        // The passed entity is cached and changed in place, so the caller sees the titles set
        // below.
        mUser = infoEntity;
        String school = infoEntity.getStuSchool();
        // A non-empty flat stuSchool value becomes the title of the school object; an empty value
        // leaves the school object untouched.
        if (!TextUtils.isEmpty(school)) {
            SchoolEntity school1 = infoEntity.getSchool();
            if (school1 == null) {
                school1 = new SchoolEntity();
                infoEntity.setSchool(school1);
            }
            school1.setTitle(school);
        }
        String major = infoEntity.getStuMajor();
        // The same step as for the school, applied to stuMajor and the major object.
        if (!TextUtils.isEmpty(major)) {
            SchoolEntity major1 = infoEntity.getMajor();
            if (major1 == null) {
                major1 = new SchoolEntity();
                infoEntity.setMajor(major1);
            }
            major1.setTitle(major);
        }
        // Saved after the titles are set, so the stored copy carries them.
        DaoUtil.getInstance().onSaveUserInfo(infoEntity);
    }

    public WxInfoEntity getWxInfo() {
        return mWxInfo;
    }

    public void setWxInfo(WxInfoEntity wxInfo) {
        mWxInfo = wxInfo;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public boolean getReload() {
        return mReload;
    }

    public void setReload(boolean reload) {
        mReload = reload;
    }

    public String getTeacherId() {
        String teacherId = "";
        // Tourists always get an empty string; a logged-in user gets the lecturer id of the cached
        // or stored user.
        if (mLoginType == UserUtil.USER) {
            teacherId = getUser().getLecturerId();
        }
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        UserEntity userEntity = getUser();
        userEntity.setLecturerId(teacherId);
        // The change is persisted at once, so a later reload from DaoUtil keeps it.
        DaoUtil.getInstance().onSaveUserInfo(userEntity);
    }

    public ActivityLifecycleListener getListener() {
        return mListener;
    }

    public String getWeId() {
        return mWeId;
    }

    public void setWeId(String weId) {
        mWeId = weId;
    }

    public String getSigner() {
        return mSigner;
    }

    public void setSigner(String signer) {
        mSigner = signer;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String id) {
        mCompanyId = id;
    }

    public boolean isAudit() {
        return mAudit;
    }

    public void setAudit(boolean audit) {
        mAudit = audit;
    }

    /**
     * The class loader initialises this holder on the first getInstance call, so the single
     * instance is created once and only when it is first needed.
     */
    private static class SingletonHolder {
        private static UserUtil instance = new UserUtil();
    }
}
