/*
 * Shows the user's collected items as one list split into sections, with one tab per section kept
 * in step with scrolling. initData fetches a map of JSON strings. setData flattens it into header
 * and item rows in a fixed order and records where each section starts. The tab and scroll
 * listeners convert between tab positions and those start positions. Row buttons send like,
 * collect and share requests and update the row in place. A successful collect toggle removes the
 * row and shifts the later start positions. A DataChangeEvent sets the inherited mReLoad flag, and
 * onReLoad fetches the data again.
 */
package com.selronex.emd.user.collect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：我的收藏
 */
public class CollectActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindString(R.string.course)
    String mCourse;
    @BindString(R.string.article)
    String mArticle;
    @BindString(R.string.info)
    String mInfo;
    @BindString(R.string.policy)
    String mPolicy;
    @BindString(R.string.company)
    String mCompany;
    @BindString(R.string.mentor)
    String mMentor;
    @BindString(R.string.encyclopedia)
    String mEncyclopedia;

    private LinearLayoutManager mManager;
    private CollectAdapter mAdapter;
    /**
     * These fields hold the adapter position of each section's header, and setData recomputes them
     * on every load. A section with no items gets the same start as the section after it.
     * mCourseIndex is always 0.
     */
    private int mCourseIndex;
    private int mArticleIndex;
    private int mInfoIndex;
    private int mPolicyIndex;
    private int mEncyclopediaIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setStatusBarColor(true);

        // initView has to run first, because initData's callback fills mAdapter and initEvent
        // attaches listeners to it.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvTitle.setText(R.string.my_collection);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));

        mManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mManager);

        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));

        mAdapter = new CollectAdapter(new ArrayList<CollectEntity>());
        EmdUtil.setEmptyView(mAdapter, mRcList);
        mRcList.setAdapter(mAdapter);

        // The five tabs must stay in the same order as the sections built in setData, because
        // getTabIndex and getListIndex use positions 0 to 4.
        mTabLayout.addTab(mTabLayout.newTab().setText(mCourse));
        mTabLayout.addTab(mTabLayout.newTab().setText(mArticle));
        mTabLayout.addTab(mTabLayout.newTab().setText(mInfo));
        mTabLayout.addTab(mTabLayout.newTab().setText(mPolicy));
        mTabLayout.addTab(mTabLayout.newTab().setText(mEncyclopedia));
    }

    private void initData() {
        ApiUtil.getCollectList(new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(adapter, position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_collect:
                        onChangCollect(position);
                        break;
                    case R.id.ll_like:
                        onChangLike(position);
                        break;
                    case R.id.ll_share:
                        onChangShare(position);
                        break;
                }
            }
        });

        mRcList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Keeps the tab indicator on the section of the first visible row while the user
                // scrolls.
                int index = getTabIndex(mManager.findFirstVisibleItemPosition());
                mTabLayout.setScrollPosition(index, 0, true);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                mManager.scrollToPositionWithOffset(getListIndex(index), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                mManager.scrollToPositionWithOffset(getListIndex(tab.getPosition()), 0);
            }
        });
    }

    /**
     * Checks from the last section back to the first, so the latest start at or before listIndex
     * wins. Example: three courses fill rows 0 to 3, there are no articles, so mArticleIndex and
     * mInfoIndex are both 4, and two infos fill rows 4 to 6. Then row 5 and row 4 both give tab 2,
     * never 1. A position below mArticleIndex, including -1 for an empty list, gives tab 0.
     */
    private int getTabIndex(int listIndex) {
        int index = 0;
        if (listIndex >= mEncyclopediaIndex) {
            index = 4;
        } else if (listIndex >= mPolicyIndex) {
            index = 3;
        } else if (listIndex >= mInfoIndex) {
            index = 2;
        } else if (listIndex >= mArticleIndex) {
            index = 1;
        }
        return index;
    }

    /**
     * Tab 0, or any value outside 1 to 4, gives position 0. Choosing an empty section's tab
     * scrolls to the next section's header, since both share a start.
     */
    private int getListIndex(int tabIndex) {
        int index = 0;
        if (tabIndex == 4) {
            index = mEncyclopediaIndex;
        } else if (tabIndex == 3) {
            index = mPolicyIndex;
        } else if (tabIndex == 2) {
            index = mInfoIndex;
        } else if (tabIndex == 1) {
            index = mArticleIndex;
        }
        return index;
    }

    /**
     * The row's item type picks the screen to open. Types 4 and 11 both use the news content id
     * but open different screens, and types 5 and 6 both read the policy entity. Header rows and
     * any other type start nothing.
     */
    private void startActivity(BaseQuickAdapter adapter, int pos) {
        CollectEntity entity = (CollectEntity) adapter.getData().get(pos);
        int type = entity.getItemType();
        if (type == 2) {
            CourseEntity course = entity.getCourse();
            startActivity(StartUtil.getCourseInfo(this, course.getCourseId(), course.getCourseType()));
        } else if (type == 3) {
            ArticleEntity article = entity.getArticle();
            startActivity(StartUtil.getArticle(this, article.getArticleId(), article.getArticleText()));
        } else if (type == 6) {
            HomeInfoEntity policy = entity.getPolicy();
            startActivity(StartUtil.openPolicyFile(this, policy.getFileUrl(), policy.getInfoTitle()));
        } else if (type == 4) {
            startActivity(StartUtil.getEntryContent(this, entity.getNews().getContentId()));
        } else if (type == 11) {
            startActivity(StartUtil.getEncyclopediaContent(this, entity.getNews().getContentId()));
        } else if (type == 5) {
            startActivity(StartUtil.getPolicyNews(this, entity.getPolicy().getInfoId()));
        }
    }

    /**
     * Asks the server for the opposite of the current like flag. info is the object held in the
     * adapter list, so the change appears once notifyItemChanged rebinds row pos.
     */
    private void onChangLike(int pos) {
        HomeInfoEntity info = ((CollectEntity) mAdapter.getData().get(pos)).getPolicy();
        final boolean like = !info.isYouLike();
        ApiUtil.onLikeNews(info.getInfoId(), like, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                // The count moves only when the flag actually changes, so a newly liked item gains
                // one: not liked with 5 likes becomes liked with 6.
                if (info.isYouLike() != like) {
                    info.setYouLike(like);
                    info.setLikeNum(info.getLikeNum() + (!like ? -1 : 1));
                }
                mAdapter.notifyItemChanged(pos);
            }
        });
    }

    private void onChangShare(int pos) {
        HomeInfoEntity info = ((CollectEntity) mAdapter.getData().get(pos)).getPolicy();
        String infoId = info.getInfoId();
        // Uses the first comma-separated entry of showImgs, or an empty string: "a.jpg,b.jpg"
        // gives "a.jpg". The length check matters because "," splits into an empty array.
        String imgUrl = TextUtils.isEmpty(info.getShowImgs()) ? "" : info.getShowImgs().split(",").length > 0 ? info.getShowImgs().split(",")[0] : "";
        EmdUtil.onShare(this,
                info.getInfoTitle(),
                info.getInfoIntro(),
                imgUrl,
                info.getFileUrl(),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The share count goes up locally and on the server as soon as sharing
                        // starts. onError and onCancel do not undo it.
                        info.setShareNum(info.getShareNum() + 1);
                        mAdapter.notifyItemChanged(pos);
                        ApiUtil.onShareNews(infoId, new BaseEmptyObserver<>(CollectActivity.this, false));
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
    }

    private void onChangCollect(int pos) {
        CollectEntity item = (CollectEntity) mAdapter.getData().get(pos);
        HomeInfoEntity info = item.getPolicy();
        // Sends the opposite of the current collect flag. On success the row is removed whatever
        // that flag was.
        ApiUtil.onCollectNews(info.getInfoId(), !info.isYouCollect(), new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                // The row is found again by identity when the response arrives, because positions
                // may have shifted since the click. It returns if the row is already gone.
                int index = mAdapter.getData().indexOf(item);
                if (index < 0) {
                    return;
                }
                mAdapter.remove(index);
                // Only sections that start after the removed row move up by one: removing row 5
                // turns a mPolicyIndex of 7 into 6. A section's header stays even after its last
                // item is removed.
                if (mArticleIndex > index) mArticleIndex--;
                if (mInfoIndex > index) mInfoIndex--;
                if (mPolicyIndex > index) mPolicyIndex--;
                if (mEncyclopediaIndex > index) mEncyclopediaIndex--;
            }
        });
    }

    /**
     * Each section adds a header row titled with its tab text, then one row per parsed item, but
     * only when the list is non-null and non-empty. A null parse result counts as an empty list.
     * Each start is taken from list.size() before its section is appended.
     */
    private void setData(Map<String, String> data) {
        List<CollectEntity> list = new ArrayList<>();
        CollectEntity entity;

        //课程
        mCourseIndex = 0;
        List<CourseEntity> courses = JSON.parseArray(data.get("courseList"), CourseEntity.class);
        if (courses != null && courses.size() != 0) {
            entity = new CollectEntity();
            entity.setTitle(mCourse);
            list.add(entity);
            for (CourseEntity course : courses) {
                entity = new CollectEntity();
                entity.setCourse(course);
                list.add(entity);
            }
        }

        //文章
        mArticleIndex = list.size();
        List<ArticleEntity> articles = JSON.parseArray(data.get("articleList"), ArticleEntity.class);
        if (articles != null && articles.size() != 0) {
            entity = new CollectEntity();
            entity.setTitle(mArticle);
            list.add(entity);
            for (ArticleEntity article : articles) {
                entity = new CollectEntity();
                entity.setArticle(article);
                list.add(entity);
            }
        }

        //资讯
        mInfoIndex = list.size();
        // News and policies are both stored through setPolicy. The section they fall in is the
        // only thing that tells them apart.
        List<HomeInfoEntity> infos = JSON.parseArray(data.get("news"), HomeInfoEntity.class);
        if (infos != null && infos.size() != 0) {
            entity = new CollectEntity();
            entity.setTitle(mInfo);
            list.add(entity);
            for (HomeInfoEntity info : infos) {
                entity = new CollectEntity();
                entity.setPolicy(info);
                list.add(entity);
            }
        }

        //政策
        mPolicyIndex = list.size();
        List<HomeInfoEntity> policys = JSON.parseArray(data.get("policys"), HomeInfoEntity.class);
        if (policys != null && policys.size() != 0) {
            entity = new CollectEntity();
            entity.setTitle(mPolicy);
            list.add(entity);
            for (HomeInfoEntity policy : policys) {
                entity = new CollectEntity();
                entity.setPolicy(policy);
                list.add(entity);
            }
        }

        //百科
        mEncyclopediaIndex = list.size();
        List<WiKiContentEntity> encyclopedias = JSON.parseArray(data.get("contents"), WiKiContentEntity.class);
        if (encyclopedias != null && encyclopedias.size() != 0) {
            entity = new CollectEntity();
            entity.setTitle(mEncyclopedia);
            list.add(entity);
            for (WiKiContentEntity encyclopedia : encyclopedias) {
                entity = new CollectEntity();
                entity.setEncyclopedia(encyclopedia);
                list.add(entity);
            }
        }
        // Replaces all rows at once, so a reload never mixes old and new data.
        mAdapter.setNewData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        mReLoad = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //完成回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }

    @Override
    protected int backIcon() {
        return 3;
    }
}
