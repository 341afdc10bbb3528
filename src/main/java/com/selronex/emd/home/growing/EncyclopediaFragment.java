package com.selronex.emd.home.growing;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.growing.holder.ArticleEncyclopediaHolder;
import com.selronex.emd.home.growing.holder.BaseEncyclopediaHolder;
import com.selronex.emd.home.growing.holder.IndustryEncyclopediaHolder;
import com.selronex.emd.utils.EmdUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 百科 page of the grow tab: three swipeable lists of wiki/list2.do, one per type (1 基础,
 * 2 行业, 3 文章), each a holder with its own refresh and paging.
 */
public class EncyclopediaFragment extends BaseFragment {
    /**
     * Page order matches EncyclopediaAdapter: base, industry, article.
     */
    public static final String[] TITLE = {"基础百科", "行业百科", "百科文章"};

    private MagicIndicator mMgIndicator;
    private ViewPager mVpPager;

    @Override
    protected int getLayout() {
        return R.layout.fragment_encyclopedia;
    }

    @Override
    protected void init() {
        super.init();
        // No ViewBinding class is generated for this fragment, so the views are looked up here.
        View view = getView();
        mMgIndicator = view.findViewById(R.id.mg_indicator);
        mVpPager = view.findViewById(R.id.vp_pager);

        mMgIndicator.setNavigator(EmdUtil.getNavigator(getActivity(), TITLE, mVpPager));
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        // All three pages stay alive, so a swipe back does not reload a list.
        mVpPager.setOffscreenPageLimit(TITLE.length);
        mVpPager.setAdapter(new EncyclopediaAdapter());
    }

    /**
     * Each page's key is its holder's root view.
     */
    class EncyclopediaAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            if (position == 0) {
                holder = new BaseEncyclopediaHolder();
            } else if (position == 1) {
                holder = new IndustryEncyclopediaHolder();
            } else {
                holder = new ArticleEncyclopediaHolder();
            }
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
