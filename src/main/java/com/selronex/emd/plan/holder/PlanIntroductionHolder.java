/*
 * Builds the introduction part of a plan screen from a map of JSON strings. "planObj" supplies the
 * plan id, up to five comma-separated tags and the intro text, "companyList" fills a horizontal
 * company row, and "planIntroList" becomes a vertical stack of video, image or text item holders.
 * onInit registers this object on the default EventBus and then fills the three parts. The state
 * filled there (mAdapter, mHolders, mBottom) is what onMessageEvent later reads when a
 * ScreenRotationEntity arrives on the main thread: it hides the surrounding sections in
 * full-screen and pushes new show values into each item holder. Tapping a company, or the company
 * header, starts an activity built by StartUtil.
 */
package com.selronex.emd.plan.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.adapter.PlanCompanyAdapter;
import com.selronex.emd.plan.bean.JobIntroductionEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.plan.entity.ScreenRotationEntity;
import com.selronex.emd.plan.holder.item.BasePlanItemHolder;
import com.selronex.emd.plan.holder.item.PlanImageHolder;
import com.selronex.emd.plan.holder.item.PlanTextHolder;
import com.selronex.emd.plan.holder.item.PlanVideoHolder;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanIntroductionHolder extends BaseItemHolder {
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.ll_tag_list)
    LinearLayout mLlTagList;
    @BindView(R.id.ll_company)
    RelativeLayout mLlCompany;
    @BindView(R.id.rl_company)
    RecyclerView mRlCompany;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindString(R.string.jump_key)
    String mJumpString;

    /**
     * JSON strings keyed "planObj", "companyList" and "planIntroList"; they are parsed once,
     * during onInit.
     */
    private Map<String, String> mStringMap;
    /**
     * One item holder per entry of mList, in the same order; onMessageEvent walks this list to
     * change each item's show state.
     */
    private List<BasePlanItemHolder> mHolders;
    /**
     * Set from planObj in setTag; it stays null if planObj parses to null, and onViewClicked
     * passes it on as it is.
     */
    private String mPlanId;
    private PlanCompanyAdapter mAdapter;
    private Activity mActivity;
    private List<JobIntroductionEntity> mList;
    /**
     * Empty footer view added after all item holders; in full-screen onMessageEvent hides it
     * together with the other sections.
     */
    private View mBottom;

    public PlanIntroductionHolder(Map<String, String> stringMap, Activity activity) {
        mStringMap = stringMap;
        mActivity = activity;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_holder_introduction, parent, false);
    }

    @Override
    protected void onInit() {
        // Subscribes onMessageEvent, which reads mAdapter, mHolders and mBottom; the three calls
        // below are what fill them.
        EventBus.getDefault().register(this);

        setTag();
        setCompany();
        setList();
    }

    private void setTag() {
        // If "planObj" is missing or parses to null, the method returns early: the tags and intro
        // keep whatever the layout holds and mPlanId stays null.
        PlanEntity planEntity = JSON.parseObject(mStringMap.get("planObj"), PlanEntity.class);
        if (planEntity == null)
            return;
        mPlanId = planEntity.getId();
        String tags = planEntity.getTags();
        // Null tags give an empty array, so all five slots are hidden. With "a,b" the length is 2:
        // slot one shows "a", slot two shows "b", and slots three to five are GONE. An empty
        // string splits to one empty element, so slot one is shown blank. Any tags after the fifth
        // are dropped.
        String[] split = tags == null ? new String[0] : tags.split(",");
        if (split.length > 0) {
            mTvOne.setText(split[0]);
        }
        if (split.length > 1) {
            mTvTwo.setText(split[1]);
        }
        if (split.length > 2) {
            mTvThree.setText(split[2]);
        }
        if (split.length > 3) {
            mTvFour.setText(split[3]);
        }
        if (split.length > 4) {
            mTvFive.setText(split[4]);
        }
        // Visibility is set apart from the text, so a slot past the tag count is hidden even if it
        // still holds old text.
        mTvOne.setVisibility(split.length > 0 ? View.VISIBLE : View.GONE);
        mTvTwo.setVisibility(split.length > 1 ? View.VISIBLE : View.GONE);
        mTvThree.setVisibility(split.length > 2 ? View.VISIBLE : View.GONE);
        mTvFour.setVisibility(split.length > 3 ? View.VISIBLE : View.GONE);
        mTvFive.setVisibility(split.length > 4 ? View.VISIBLE : View.GONE);

        mTvInfo.setText(planEntity.getPlanIntro());
    }

    private void setCompany() {
        // The list may be null or empty. The adapter is built from it regardless, so mAdapter is
        // never null once this method has run, which onMessageEvent relies on.
        List<CompanyDetailsEntity> detailsEntityList = JSON.parseArray(mStringMap.get("companyList"), CompanyDetailsEntity.class);
        mRlCompany.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRlCompany.addItemDecoration(new EmptyItemDecoration(11, 0));
        mAdapter = new PlanCompanyAdapter(detailsEntityList);
        mRlCompany.setAdapter(mAdapter);

        // With no companies, both the header and the row are hidden; otherwise they keep their
        // layout visibility.
        if (detailsEntityList == null || detailsEntityList.size() == 0) {
            mLlCompany.setVisibility(View.GONE);
            mRlCompany.setVisibility(View.GONE);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, and the company page is opened for
                // that entry's company id.
                CompanyDetailsEntity entity = (CompanyDetailsEntity) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getCompany(
                        mContext,
                        entity.getCompanyId()
                ));
            }
        });
    }

    private void setList() {
        mHolders = new ArrayList<>();
        // A missing list becomes empty, so no item holders are built and only mBottom is added.
        mList = JSON.parseArray(mStringMap.get("planIntroList"), JobIntroductionEntity.class);
        mList = mList == null ? new ArrayList<>() : mList;
        // Clears the container, so it holds only the holders built below followed by mBottom.
        mLlList.removeAllViews();

        BasePlanItemHolder holder;
        for (int i = 0; i < mList.size(); i++) {
            JobIntroductionEntity entity = mList.get(i);
            // 256: video item, 16: image item, anything else: text item
            if (entity.getItemType() == 256) {
                holder = new PlanVideoHolder();
            } else if (entity.getItemType() == 16) {
                holder = new PlanImageHolder(mActivity);
            } else {
                holder = new PlanTextHolder();
            }
            // The entity is set before init, the holder's view is appended to mLlList, and the
            // holder is kept in mHolders at the same index as its entity.
            holder.setEntity(entity);
            holder.init(mLlList);
            mLlList.addView(holder.getView());
            mHolders.add(holder);
        }
        // Inflated without attaching and then added on purpose as the last child, after every item
        // view.
        mBottom = LayoutInflater.from(mContext).inflate(R.layout.item_plan_job_empty, mLlList, false);
        mLlList.addView(mBottom);
    }

    /**
     * 更多
     */
    @OnClick(R.id.ll_company)
    public void onViewClicked() {
        // Opens the company list for mPlanId, which is null if setTag returned early.
        mContext.startActivity(
                StartUtil.getPlanCompanyList(mContext, mPlanId)
        );
    }

    /**
     * 横竖屏监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenRotationEntity entity) {
        // Status 0 relayouts every section and item for the full-screen flag; any other status
        // only touches items whose entity is marked started.
        if (entity.getStatus() == 0) {
            mLlTag.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            mLlTagList.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            // The company section comes back on leaving full-screen only when the adapter has
            // data, so an empty company list stays hidden in both modes.
            if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                mLlCompany.setVisibility(View.GONE);
                mRlCompany.setVisibility(View.GONE);
            } else {
                mLlCompany.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
                mRlCompany.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            }
            mLlInfo.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            mTvInfo.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            mBottom.setVisibility(entity.isFull() ? View.GONE : View.VISIBLE);
            BasePlanItemHolder holder;
            int show;
            for (int i = 0; i < mHolders.size(); i++) {
                holder = mHolders.get(i);
                show = holder.getEntity().getShow();
                // s is 3 in full-screen and 2 otherwise; it becomes the new show value of every
                // item not flagged as clicked.
                int s = entity.isFull() ? 3 : 2;
                // Clicked items toggle instead: show 1 becomes 2 and the click flag is cleared,
                // while any other show becomes 1 and keeps the flag. So a clicked item at show 3
                // goes to 1 on one event, then to 2 with the flag cleared on the next, and after
                // that follows s.
                if (holder.getEntity().isClick()) {
                    if (show == 1) {
                        holder.getEntity().setShow(2);
                        holder.getEntity().setClick(false);
                        holder.onUpdate();
                    } else {
                        holder.getEntity().setShow(1);
                        holder.onUpdate();
                    }
                } else {
                    holder.getEntity().setShow(s);
                    holder.onUpdate();
                }
            }
        } else {
            BasePlanItemHolder holder;
            for (int i = 0; i < mHolders.size(); i++) {
                holder = mHolders.get(i);
                // The started flag is cleared, so each playing item is handled only once. Status 1
                // sets show 4 and updates the holder; any other non-zero status sets show 5 and
                // calls onDestroy instead.
                if (holder.getEntity().isStarted()) {
                    holder.getEntity().setStarted(false);
                    Logger.e("onMessageEvent: 当前正在播放的:" + i);
                    if (entity.getStatus() == 1) {
                        holder.getEntity().setShow(4);
                        holder.onUpdate();
                    } else {
                        holder.getEntity().setShow(5);
                        holder.onDestroy();
                    }
                }
            }
        }
    }
}
