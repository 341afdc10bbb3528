/*
 * Shows a learning calendar for one course. The course id and title come from the intent, and the
 * header shows the stored user's avatar and nickname. A network call fetches a map whose two JSON
 * strings are parsed into summary day counts and a list of per-day study records. setCalendar
 * limits the calendar to the months spanned by those records and opens on the last one. It then
 * sorts each day's key into one of five status lists, each drawn with its own background, and adds
 * one list of every recorded day that gets a shared background.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.content.bean.CourseLearnDayEntity;
import com.selronex.emd.course.content.bean.CourseLearnEntity;
import com.selronex.emd.course.content.calendar.EmdDayViewBgDecorator;
import com.selronex.emd.course.content.calendar.EmdDayViewDecorator;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.orhanobut.logger.Logger;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateLongClickListener;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class CourseCalendarActivity extends ToolbarActivity {

    @BindView(R.id.cd_view)
    MaterialCalendarView mCdView;//日历控件

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;

    @BindView(R.id.tv_learning)
    TextView mTvLearning;

    @BindView(R.id.tv_clock)
    TextView mTvClock;

    @BindColor(R.color.white)
    int mTitleColor;

    @BindDrawable(R.drawable.bg_calendar_day)
    Drawable mDrawable;

    @BindDrawable(R.drawable.bg_calendar_not_learn)
    Drawable mNotLearn;

    @BindDrawable(R.drawable.bg_calendar_has_learn)
    Drawable mHasLearn;

    @BindDrawable(R.drawable.bg_calendar_has_clock)
    Drawable mHasClock;

    @BindDrawable(R.drawable.bg_calendar_for_learn)
    Drawable mForLearn;

    @BindDrawable(R.drawable.bg_calendar_undone)
    Drawable mUndone;

    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * The id is stored under "KEY1" and the title under "KEY2", and initData reads them back by
     * those same keys, so the two places must change together.
     */
    public static Intent getIntent(Context context, String title, long id) {
        Intent intent = new Intent(context, CourseCalendarActivity.class);
        intent.putExtra("KEY1", id);
        intent.putExtra("KEY2", title);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initData();
    }

    private void initView() {
        // The toolbar's own title is blanked, and the visible title goes into mTvTitle in initData
        // instead.
        mToolbar.setTitle("");
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is passed unchanged to getCalendarInfo.
        long id = intent.getLongExtra("KEY1", -1);
        mTvTitle.setText(intent.getStringExtra("KEY2"));
        mTvTitle.setTextColor(mTitleColor);

        UserEntity user = UserUtil.getInstance().getUser();

        ImageUtil.loadHeadUrl(this, user.getUserHeadImg(), mIvHead);
        mTvName.setText(user.getNickName());

        // Asynchronous: setData runs only from the observer's success hook, so until then the
        // calendar has no range limits and no decorators.
        ApiUtil.getCalendarInfo(id, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> stringStringMap) {
                setData(stringStringMap);
            }
        });
    }

    private void setData(Map<String, String> stringStringMap) {
        // "studyCourseObj" holds a JSON object string with the finished and clock-in day counts,
        // and both counts are written through the same number_day format string.
        CourseLearnEntity entity = JSON.parseObject(stringStringMap.get("studyCourseObj"), CourseLearnEntity.class);

        String info = EmdUtil.getString(this, R.string.number_day);
        mTvLearning.setText(String.format(info, entity.getFinishDays()));
        mTvClock.setText(String.format(info, entity.getClockDays()));

        // "studyHoursList" holds a JSON array string with one record per study day.
        List<CourseLearnDayEntity> days = JSON.parseArray(stringStringMap.get("studyHoursList"), CourseLearnDayEntity.class);

        setCalendar(days);
    }

    private void setCalendar(List<CourseLearnDayEntity> days) {
        // With a null or empty list, the method returns before setting the range, decorators or
        // listeners.
        if (days == null || days.size() == 0) return;
        // The list is not sorted here, so the first and last entries are taken as the earliest and
        // latest days and the server's order decides the range.
        CourseLearnDayEntity min = days.get(0);
        CourseLearnDayEntity max = days.get(days.size() - 1);

        Calendar minD = Calendar.getInstance();
        minD.setTimeInMillis(min.getStudyDate());
        Calendar maxD = Calendar.getInstance();
        maxD.setTimeInMillis(max.getStudyDate());

        int y = maxD.get(Calendar.YEAR);
        int m = maxD.get(Calendar.MONTH);

        // Calendar.MONTH is zero-based while LocalDate and CalendarDay are one-based, hence the
        // +1. For example, a last study date in March gives MONTH 2, so the view opens on March 1.
        LocalDate localDate = LocalDate.of(y, m + 1, 1);
        mCdView.setCurrentDate(localDate);

        // The range runs from the first day of the earliest month to the last day of the latest
        // month. For example, records from 10 Jan to 20 Mar give 1 Jan to 31 Mar, because
        // getActualMaximum returns 31 for March, 30 for April and 28 or 29 for February.
        mCdView.state().edit()
                .setMinimumDate(CalendarDay.from(minD.get(Calendar.YEAR), minD.get(Calendar.MONTH) + 1, 1))
                .setMaximumDate(CalendarDay.from(maxD.get(Calendar.YEAR), maxD.get(Calendar.MONTH) + 1, maxD.getActualMaximum(Calendar.DAY_OF_MONTH)))
                .commit();

        // These five lists take status codes 1 to 5 in order. A record with any other status lands
        // only in all.
        List<String> notLearn = new ArrayList<>();
        List<String> hasLearn = new ArrayList<>();
        List<String> hasClock = new ArrayList<>();
        List<String> forLearn = new ArrayList<>();
        List<String> undone = new ArrayList<>();

        List<String> all = new ArrayList<>();
        for (CourseLearnDayEntity day : days) {
            // Each timestamp is read in the device's default time zone, which decides the day the
            // key names.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day.getStudyDate());
            // The key is the year, the one-based month and the day joined with "-" and no padding.
            // The decorator lists hold these strings, so anything compared against them needs the
            // same format.
            String key = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            switch (day.getStudyStatus()) {
                case 1:
                    notLearn.add(key);
                    break;
                case 2:
                    hasLearn.add(key);
                    break;
                case 3:
                    hasClock.add(key);
                    break;
                case 4:
                    forLearn.add(key);
                    break;
                case 5:
                    undone.add(key);
                    break;
            }
            // Every record is added here, whatever its status, so the shared background marks all
            // recorded days.
            all.add(key);
        }

        // One white text span is shared by the five status decorators.
        ForegroundColorSpan color = new ForegroundColorSpan(Color.WHITE);
        mCdView.addDecorator(new EmdDayViewDecorator(color, mNotLearn, notLearn));
        mCdView.addDecorator(new EmdDayViewDecorator(color, mHasLearn, hasLearn));
        mCdView.addDecorator(new EmdDayViewDecorator(color, mHasClock, hasClock));
        mCdView.addDecorator(new EmdDayViewDecorator(color, mForLearn, forLearn));
        mCdView.addDecorator(new EmdDayViewDecorator(color, mUndone, undone));
        mCdView.addDecorator(new EmdDayViewBgDecorator(mDrawable, all));

        // The range, long-click and date-selection listeners only write a log line, and the
        // month-change listener has an empty body.
        mCdView.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates) {
                Logger.e("onRangeSelected: " + widget.getCurrentDate());
            }
        });
        mCdView.setOnDateLongClickListener(new OnDateLongClickListener() {
            @Override
            public void onDateLongClick(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
                Logger.e("onDateLongClick: ");
            }
        });
        mCdView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                Logger.e("onDateSelected: ");
            }
        });
        mCdView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {

            }
        });
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_calendar;
    }
}
