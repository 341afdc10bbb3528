/*
 * Shows two swipeable pages, news first and policy second, in a ViewPager2 with a tab strip above
 * it. Each page is one item of a multi-type RecyclerView adapter. On its first bind a page builds
 * a WikiNewsHolder or WikiPolicyHolder and stores it in the item view's tag, and later binds call
 * onRefresh on that same holder. TabLayoutMediator labels each tab from the item type at its
 * position.
 */
package com.selronex.emd.wiki.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.wiki.policy.holder.WikiNewsHolder;
import com.selronex.emd.wiki.policy.holder.WikiPolicyHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PolicyActivity extends PaddingToolbarActivity {

    public static final int NEWS = 1;
    public static final int POLICY = 2;

    @IntDef({NEWS, POLICY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface mType {
    }

    /**
     * One page of the pager; its only data is the item type, which decides both the view type and
     * the holder built for it.
     */
    class PolicyEntity implements MultiItemEntity {
        private int mType;

        public PolicyEntity(int type) {
            mType = type;
        }

        @Override
        public int getItemType() {
            return mType;
        }
    }

    /**
     * mAdapter refers to this inner class, which shadows the package-level PolicyAdapter that
     * binds HomeInfoEntity rows.
     */
    class PolicyAdapter extends BaseMultiItemQuickAdapter<PolicyEntity, BaseViewHolder> {

        public PolicyAdapter(List<PolicyEntity> data) {
            super(data);
            // Both types share one layout, but registering them separately still gives
            // RecyclerView two view types, so a news page view is never rebound as a policy page.
            addItemType(NEWS, R.layout.item_refresh_list);
            addItemType(POLICY, R.layout.item_refresh_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, PolicyEntity item) {

            // Holds the holder made on an earlier bind of this view, or null on the first bind.
            Object tag = helper.itemView.getTag();

            switch (helper.getItemViewType()) {
                case NEWS:
                    if (tag instanceof WikiNewsHolder) {
                        ((WikiNewsHolder) tag).onRefresh();
                    } else {
                        WikiNewsHolder holder = new WikiNewsHolder(helper);
                        helper.itemView.setTag(holder);
                    }
                    break;
                case POLICY:
                    if (tag instanceof WikiPolicyHolder) {
                        ((WikiPolicyHolder) tag).onRefresh();
                    } else {
                        WikiPolicyHolder holder = new WikiPolicyHolder(helper);
                        // Only the policy holder is given the activity; the news holder is built
                        // from the view holder alone.
                        holder.setActivity(PolicyActivity.this);
                        helper.itemView.setTag(holder);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.vp_pager)
    ViewPager2 mVpPager;

    private PolicyAdapter mAdapter;

    public static Intent getIntent(Context context, String type) {
        Intent intent = new Intent(context, PolicyActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, PolicyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText(R.string.policy_and_news);

        // The order of adds fixes the tab order: position 0 is NEWS and position 1 is POLICY.
        List<PolicyEntity> list = new ArrayList<>();
        list.add(new PolicyEntity(NEWS));
        list.add(new PolicyEntity(POLICY));

        mAdapter = new PolicyAdapter(list);
        mVpPager.setAdapter(mAdapter);
        mVpPager.setCurrentItem(0);

        // The pager's adapter must already be set here, because attach throws
        // IllegalStateException when ViewPager2 has no adapter.
        new TabLayoutMediator(mTabLayout, mVpPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                // Example: position 1 maps to the POLICY entity, so that tab gets the policy
                // label; any other type leaves the tab text empty.
                @mType int itemViewType = mAdapter.getItemViewType(position);

                if (NEWS == itemViewType) {
                    tab.setText("资讯");
                } else if (POLICY == itemViewType) {
                    tab.setText("政策");
                }
            }
        }).attach();
    }

    @Override
    protected int backIcon() {
        return 2;
    }
}
