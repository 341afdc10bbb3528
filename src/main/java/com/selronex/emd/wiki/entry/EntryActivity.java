/*
 * Shows one wiki entry: a header with its title, logo, counts and follow state, above a paged list
 * of content items with pull-to-refresh and load-more. The entry id comes from the launch intent.
 * initData fetches page 1 and moreData fetches later pages, and both pass the response map to
 * setData. setData uses the shared mPage counter to decide whether to refill the header and
 * replace the list, or to append to it. Item taps, collect, like, share and image clicks are wired
 * in initEvent, the follow toggle runs through onFocus, and like and follow changes post a
 * DataChangeEvent on the EventBus.
 */
package com.selronex.emd.wiki.entry;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EntryActivity extends PaddingToolbarActivity implements View.OnClickListener, UMShareListener {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindColor(R.color.line)
    int mLine;
    @BindString(R.string.jump_key)
    String mJumpString;
    private EntryListAdapter mAdapter;
    /**
     * Item-count text from the header, kept so changInfo can rebuild the description line when
     * only the follower count changes.
     */
    private String mDataNum;
    /**
     * Id of the item last chosen for sharing; it is set before the share sheet opens so the
     * share-start callback reports that item.
     */
    private String mContentId;
    /**
     * Follower count shown in the header, adjusted locally by one after each confirmed follow
     * change.
     */
    int mFollowNum;
    boolean mFollow;
    /**
     * Current list page, counted from 1; a value of 1 makes setData treat the response as a fresh
     * load.
     */
    private int mPage;
    private String mEntryId;
    private boolean mStop;
    /**
     * The id is stored under "KEY1", the same extra that initData reads back.
     */
    public static Intent getIntent(Context context,String id){
        Intent intent = new Intent(context, EntryActivity.class);
        intent.putExtra("KEY1",id);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // Passing true shows the loading indicator for the first load only; refresh and reload
        // pass false.
        initData(true);
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new EntryListAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter,mRcList);
    }

    /**
     * Resets mPage to 1 before the request, so that the response fills the header and replaces the
     * list instead of appending to it.
     */
    private void initData(boolean showLoading) {
        mEntryId = getIntent().getStringExtra("KEY1");
        mPage = 1;
        ApiUtil.getEntryHome(mEntryId, new BaseObserver<Map<String ,String>>(this, showLoading){
            @Override
            protected void onHandleSuccess(Map<String ,String> contentEntities) {
                setData(contentEntities);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Runs when the call ends, so the swipe spinner stops whether the request
                // succeeded or failed.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Requests page mPage, which the load-more listener has already advanced. If the success
     * callback has not run when the call ends, the page is stepped back and the adapter is told
     * the load failed, so the next load-more retries the same page. For example, if page 3 fails,
     * mPage returns to 2 and the next request asks for 3 again.
     */
    private void moreData() {
        ApiUtil.getEntryList(mPage, mEntryId, new BaseObserver<Map<String ,String>>(this, false){
            private boolean mLoaded;

            @Override
            protected void onHandleSuccess(Map<String ,String> contentEntities) {
                mLoaded = true;
                setData(contentEntities);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                if(!mLoaded){
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WiKiContentEntity entity = (WiKiContentEntity) adapter.getData().get(position);
                // Item type 1 opens the entry content screen by id; any other type opens the
                // item's URL under its title.
                if(entity.getItemType() == 1)
                    startActivity(StartUtil.getEntryContent(EntryActivity.this,entity.getContentId()));
                else startActivity(StartUtil.openPolicyFile(EntryActivity.this,entity.getContentUrl(),entity.getContentTitle()));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WiKiContentEntity entity = (WiKiContentEntity) adapter.getData().get(position);
                if(view.getId() == R.id.ll_collect){
                    // Asks for the opposite of the current state, and changes the entity only
                    // after the server confirms.
                    final boolean collect = !entity.isYouCollect();
                    ApiUtil.onCollectEntry(entity.getContentId(),collect, new BaseObserver<String>(EntryActivity.this,false) {
                        @Override
                        protected void onHandleSuccess(String s) {
                            entity.setYouCollect(collect);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(view.getId() == R.id.iv_one){
                    startImg(0,view,entity);
                }else if(view.getId() == R.id.iv_two){
                    startImg(1,view,entity);
                }else if(view.getId() == R.id.iv_three){
                    startImg(2,view,entity);
                }else if(view.getId() == R.id.ll_like){
                    final boolean like = !entity.isYouLike();
                    ApiUtil.onLikeEntryContent(entity.getContentId(), like, new BaseObserver<String>(EntryActivity.this, false) {
                        @Override
                        protected void onHandleSuccess(String s) {
                            // The count moves only when the flag actually changes. For
                            // example, 5 likes plus a new like gives 6, and un-liking 6 gives 5.
                            if (entity.isYouLike() != like) {
                                entity.setYouLike(like);
                                entity.setLikeNum(entity.getLikeNum() + (like ? 1 : -1));
                            }
                            adapter.notifyDataSetChanged();
                            // Tells subscribers, this activity included, that shown data has
                            // changed; this activity's handler sets its reload flag.
                            EventBus.getDefault().post(new DataChangeEvent());
                        }
                    });
                }else if(view.getId() == R.id.ll_share){
                    // The shared image is the first entry of the comma-separated image list, or
                    // empty when there are no images. For example, "a.jpg,b.jpg" shares "a.jpg".
                    String[] strings = null;
                    if(!TextUtils.isEmpty(entity.getContentImgs()))
                        strings = entity.getContentImgs().split(",");
                    String img = "";
                    if(strings != null && strings.length > 0)img = strings[0];
                    // Saved so the share-start callback knows which item to report.
                    mContentId = entity.getContentId();
                    EmdUtil.onShare(EntryActivity.this,entity.getContentTitle(),entity.getContentShort(),img,entity.getContentUrl(),EntryActivity.this);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; moreData rolls it back on failure.
                mPage++;
                moreData();
            }
        },mRcList);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads from page 1 without the blocking loader.
                initData(false);
            }
        });
    }

    /**
     * The header is parsed from the "wiki" JSON string on page 1 only, and the list always comes
     * from the "contents" JSON array. Page 1 replaces the list. On a later page, a null or empty
     * array ends load-more; otherwise the items are appended and load-more is marked complete and
     * enabled again.
     */
    private void setData(Map<String ,String> contentEntities) {
        if(mPage == 1){
            WikiHotEntity entity = JSON.parseObject(contentEntities.get("wiki"),WikiHotEntity.class);
            if(entity != null){
                mTvName.setText(entity.getWordTitle());
                mFollowNum = entity.getFollowNum();
                mDataNum = entity.getDataNum();
                // Called before mFollow is updated, which is fine because the description uses
                // only the counts.
                changInfo();
                mFollow = entity.isYouFollow();
                mTvFocus.setText(mFollow ? R.string.has_focus : R.string.focus);
                ImageUtil.loadUrl(entity.getWordLogo(),mIvImg);
            }
        }

        List<WiKiContentEntity> entities = JSON.parseArray(contentEntities.get("contents"),WiKiContentEntity.class);

        if(mPage == 1){
            mAdapter.setNewData(entities);
        }else{
            if(entities == null || entities.size() == 0)mAdapter.loadMoreEnd();
            else{
                mAdapter.addData(entities);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Builds the description from the item count and the follower count. For example, 12 and 3
     * give "12条快讯  ·  3人关注".
     */
    final void changInfo(){
        String text = mDataNum + "条快讯  ·  " + mFollowNum +"人关注";
        mTvDescribe.setText(text);
    }

    private void startImg(int position,View view,WiKiContentEntity entity) {
        // The three image views pass indexes 0 to 2, so the viewer opens at the tapped image. With
        // no image string, the list is empty. The shared-element transition is keyed by the
        // jump_key string.
        ArrayList<String> list = !TextUtils.isEmpty(entity.getContentImgs()) ? new ArrayList<>(Arrays.asList(entity.getContentImgs().split(","))) : new ArrayList<>();
        startActivity(StartUtil.getImage(view.getContext(),list,position,16), ActivityOptions.makeSceneTransitionAnimation(this,view,mJumpString).toBundle());
    }

    /**
     * Requests the opposite of mFollow. On success, the count changes only if the flag really
     * flips; for example, 10 followers and a new follow give 11. Then the description and label
     * are redrawn and a change event is posted.
     */
    void onFocus(){
        final boolean follow = !mFollow;
        ApiUtil.onChangeEntryFocus(mEntryId, follow, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                if (mFollow != follow) {
                    mFollow = follow;
                    mFollowNum += follow ? 1 : -1;
                }
                changInfo();
                mTvFocus.setText(mFollow ? R.string.has_focus : R.string.focus);
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only sets a flag; onReLoad below reloads page 1 without a loader.
        mReLoad = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so shares started through EmdUtil.onShare can deliver
        // their listener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Reports the share to the server as soon as sharing starts, not on its result, using the
        // id saved in mContentId.
        ApiUtil.onShareWiki(mContentId, new BaseEmptyObserver<>(EntryActivity.this,false));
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

    @Override
    protected int backIcon() {
        return 1;
    }

    // Double-click protection is woven in around this method by the AspectJ double-click aspect
    @OnClick(R.id.tv_focus)
    @Override
    public void onClick(View v) {
        // Only the follow label is bound to this handler, through the binding's debounced
        // listener.
        if(v.getId() == R.id.tv_focus)
            onFocus();
    }
}
