/*
 * A check-in calendar for a plan, or for a group when the KEY3 extra is 1. loadSignData fetches
 * the sign history for the month around a timestamp, and setData turns it into yyyy-MM-dd strings
 * in mTimes. Those strings feed the sign and normal day decorators. The first load also sets
 * today's status, and tapping a day looks up that date in mTimes to show its status and time. The
 * sign button posts a check-in, updates the labels and reloads the history, then uploads a chain
 * record.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.calendar.PlanFutureDayDecorator;
import com.selronex.emd.course.content.calendar.PlanNormalDayDecorator;
import com.selronex.emd.course.content.calendar.PlanNowDayDecorator;
import com.selronex.emd.course.content.calendar.PlanSignDayDecorator;
import com.selronex.emd.course.content.calendar.PlanWeekEndDayDecorator;
import com.selronex.emd.plan.bean.PlanSignEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class PlanSignActivity extends PaddingToolbarActivity {
    @BindView(R.id.tv_complete_sign)
    TextView mTvCompleteSign;
    @BindView(R.id.cd_view)
    MaterialCalendarView mCdView;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_complete_target)
    TextView mTvCompleteTarget;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    /**
     * Set on the first setData only, so today's status is taken from history once; later loads
     * only redraw the marks.
     */
    private boolean mInit;
    private String mPlanChatId;
    /**
     * For group check-ins this holds the group id, because the group getIntent puts it under KEY1.
     */
    private String mPlanId;


    /**
     * Kept parallel to mSignList: index i of both lists refers to the same sign record, and
     * onChangSignStatus relies on that.
     */
    private ArrayList<String> mTimes = new ArrayList<>();
    /**
     * Tracks the selected day; its date is moved on every selection.
     */
    private PlanNowDayDecorator mDecorator;
    private PlanSignDayDecorator mSignDecorator;
    private PlanNormalDayDecorator mNormalDecorator;
    private List<PlanSignEntity> mSignList;
    /**
     * 1 means a group check-in; with KEY3 absent it defaults to 16 and the plan endpoints are
     * used.
     */
    private int mType;

    public static Intent getIntent(Context context, String planId, String planChatId) {
        Intent intent = new Intent(context, PlanSignActivity.class);
        intent.putExtra("KEY1", planId);
        intent.putExtra("KEY2", planChatId);
        return intent;
    }

    /**
     * No KEY2 is put here, so mPlanChatId stays null for groups; the group API calls do not use
     * it.
     */
    public static Intent getIntent(Context context, String groupId) {
        Intent intent = new Intent(context, PlanSignActivity.class);
        intent.putExtra("KEY1", groupId);
        intent.putExtra("KEY3", 1);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_sign;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        setStatusBarColor(true);
        // Finds the last day of the current month by moving one month ahead, going to day 1, then
        // stepping back a day; for example, 15 March becomes 15 April, then 1 April, then 31
        // March.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based and LocalDate months are one-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mCdView.setCurrentDate(LocalDate.now());
        // Navigation is limited to the months from the fixed start date up to the end of the
        // current month.
        mCdView.state().edit().setMinimumDate(LocalDate.of(2020, 10, 1))
                .setMaximumDate(LocalDate.of(year, month, day))
                .commit();
    }

    private void initData() {
        Intent intent = getIntent();
        mPlanId = intent.getStringExtra("KEY1");
        mPlanChatId = intent.getStringExtra("KEY2");
        mType = intent.getIntExtra("KEY3", 16);
        // The first history request covers the current month.
        loadSignData(Calendar.getInstance().getTimeInMillis());
        mDecorator = new PlanNowDayDecorator(getDrawable(R.drawable.bg_calendar_selected));
        mCdView.addDecorator(mDecorator);
        mCdView.addDecorator(new PlanWeekEndDayDecorator());
        mCdView.addDecorator(new PlanFutureDayDecorator());
    }

    private void loadSignData(long time) {
        if (mType == 1) {
            ApiUtil.getGroupSignHistory(mPlanId, time, new BaseObserver<Map<String, String>>(this, false) {
                @Override
                protected void onHandleSuccess(Map<String, String> stringStringMap) {
                    setData(stringStringMap);
                }
            });
        } else {
            ApiUtil.getPlanSignHistory(mPlanId, mPlanChatId, time, new BaseObserver<Map<String, String>>(this, false) {
                @Override
                protected void onHandleSuccess(Map<String, String> stringStringMap) {
                    setData(stringStringMap);
                }
            });
        }
    }

    private void initEvent() {
        // A white selection color hides the widget's own selection, and mDecorator draws the
        // selected day instead.
        mCdView.setSelectionColor(getResources().getColor(R.color.white));
        mCdView.addDecorator(new PlanWeekEndDayDecorator());
        mSignDecorator = new PlanSignDayDecorator();
        mCdView.addDecorator(mSignDecorator);
        mNormalDecorator = new PlanNormalDayDecorator();
        mCdView.addDecorator(mNormalDecorator);
        mCdView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The selected-day decorator is moved to the tapped date, and invalidateDecorators
                // makes the widget apply the new date.
                mDecorator.setDate(date.getDate());
                widget.invalidateDecorators();
                onChangSignStatus(date);
            }
        });
        mCdView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                int year = date.getYear();
                // CalendarDay's month is one-based here, so 1 is subtracted for Calendar; for
                // example, March 2021 gives Calendar.MONTH 2. The time of day stays at the current
                // time.
                int month = date.getMonth();
                int day = date.getDay();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                loadSignData(calendar.getTimeInMillis());
            }
        });
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked() {
        if (mType == 1) {
            ApiUtil.onSignInGroup(mPlanId, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    ToastUtils.showShort(PlanSignActivity.this, "签到成功");
                    mTvSign.setText("已打卡");
                    mTvStatus.setText("已打卡");
                    // The shown time is the device's local time when the success callback runs.
                    mTvTime.setText(EmdUtil.getFormatTime(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                    // Reloading redraws the calendar marks; mInit is already true, so the labels
                    // set just above are not overwritten.
                    loadSignData(Calendar.getInstance().getTimeInMillis());
                    onSignChain();
                }
            });
        } else {
            ApiUtil.onSignInPlanGroup(mPlanChatId, mPlanId, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    ToastUtils.showShort(PlanSignActivity.this, "签到成功");
                    mTvSign.setText("已打卡");
                    mTvStatus.setText("已打卡");
                    mTvTime.setText(EmdUtil.getFormatTime(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                    loadSignData(Calendar.getInstance().getTimeInMillis());
                    onSignChain();
                }
            });
        }

    }

    private void onSignChain() {
        UserUtil userUtil = UserUtil.getInstance();
        String signer = userUtil.getSigner();
        String weId = userUtil.getWeId();
        String skey = String.valueOf(mPlanId);
        // Both plan and group check-ins send the same action label, keyed by mPlanId.
        ApiUtil.chainUpload(new WeChainBody("1", signer, "1", weId, skey, 14, "behavior.sign.plan.group"));
    }

    private void setData(Map<String, String> stringStringMap) {
        // signList arrives as a JSON string inside the map and is parsed into entities;
        // EmdUtil.getNotNull is applied before the list is iterated.
        mSignList = JSON.parseArray(stringStringMap.get("signList"), PlanSignEntity.class);
        String signCount = stringStringMap.get("signCount");
        // A missing or empty count is shown as 0.
        if (TextUtils.isEmpty(signCount)) {
            signCount = "0";
        }
        // A new list is built on each load, and the decorators are handed this list below.
        mTimes = new ArrayList<>();
        mSignList = EmdUtil.getNotNull(mSignList);
        for (PlanSignEntity planSignEntity : mSignList) {
            String formatTime = EmdUtil.getFormatTime(planSignEntity.getSignTime(), "yyyy-MM-dd");
            mTimes.add(formatTime);
        }
        mTvCompleteSign.setText(signCount);
        // The decorators are removed, given the new dates and added again, so the widget applies
        // the updated marks without registering either decorator twice.
        mCdView.removeDecorator(mSignDecorator);
        mCdView.removeDecorator(mNormalDecorator);
        mSignDecorator.setList(mTimes);
        mNormalDecorator.setList(mTimes);
        mCdView.addDecorator(mSignDecorator);
        mCdView.addDecorator(mNormalDecorator);
        if (!mInit) {
            mInit = true;
            // Treats the last record as the latest sign-in; if its day equals today's yyyy-MM-dd
            // string, today counts as signed and its time is shown.
            if (mTimes.size() != 0) {
                String lastTime = mTimes.get(mTimes.size() - 1);
                String currentTime = EmdUtil.getFormatTime(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
                if (currentTime.equals(lastTime)) {
                    mTvStatus.setText("已打卡");
                    mTvSign.setText("已打卡");
                    mTvTime.setText(EmdUtil.getFormatTime(mSignList.get(mSignList.size() - 1).getSignTime(), "yyyy-MM-dd HH:mm"));
                    return;
                }
            }
            // Reached when the history is empty or the last sign-in was on another day.
            mTvStatus.setText("未打卡");
            mTvSign.setText("未打卡");
        }
    }

    private void onChangSignStatus(CalendarDay date) {
        // The key must match the yyyy-MM-dd strings in mTimes for indexOf to find the tapped day.
        String currentTime = String.valueOf(date.getYear()) + "-" + EmdUtil.formatMonth(date.getMonth()) + "-" + EmdUtil.formatMonth(date.getDay());
        int indexOf = mTimes.indexOf(currentTime);
        if (indexOf >= 0) {
            mTvStatus.setText("已打卡");
            // The index found in mTimes is reused in mSignList because the two lists are built in
            // the same order.
            mTvTime.setText(EmdUtil.getFormatTime(mSignList.get(indexOf).getSignTime(), "yyyy-MM-dd HH:mm"));
        } else {
            mTvStatus.setText("未打卡");
            mTvTime.setText("");
        }
    }
    @Override
    protected int onPadding() {
        return 2;
    }
}
