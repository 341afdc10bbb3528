/*
 * Drives a hot-list section inside an existing BaseViewHolder. It finds the RecyclerView in that
 * holder, decodes the entity's data string from JSON into mixed rows of terms, companies and
 * teachers, and handles row clicks and the follow button. The constructor runs setup in a fixed
 * order, and setItem reparses new data into the same adapter. Following a teacher calls the server
 * first; only on success does it update the local entity, the row and listeners elsewhere.
 */
package com.selronex.emd.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.HomeViewPagerEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.home.holder.adapter.HotAdapter;
import com.selronex.emd.home.holder.adapter.HotMultiItemEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeHotHolder {
    private BaseViewHolder mHelper;
    private HomeViewPagerEntity mItem;

    private RecyclerView mRcList;
    private HotAdapter mAdapter;

    public HomeHotHolder(BaseViewHolder helper, HomeViewPagerEntity item) {
        mHelper = helper;
        mItem = item;

        // initView must run before initData and initEvent, which both use the adapter it creates.
        initView();
        initData();
        initEvent();
    }

    /**
     * Only the data is rebuilt; the list, its decoration and the listeners stay from construction.
     */
    public void setItem(HomeViewPagerEntity item) {
        mItem = item;
        initData();
    }

    private void initView() {
        mRcList = mHelper.getView(R.id.rc_list);

        mRcList.setLayoutManager(new LinearLayoutManager(mHelper.itemView.getContext()));
        mRcList.addItemDecoration(new MarginLineDecoration(65, 15, .5f,
                mHelper.itemView.getResources().getColor(R.color.home_hot_line)));

        mAdapter = new HotAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // The data is a JSON array of string-to-string objects, each carrying a type key and one
        // nested JSON string with the row's payload.
        String list = mItem.getData();
        TypeReference<List<Map<String, String>>> ref = new TypeReference<List<Map<String, String>>>() {
        };
        List<Map<String, String>> maps = JSON.parseObject(list, ref);

        List<HotMultiItemEntity> result = new ArrayList<>();
        // Entries whose type is not recognised come back null and are skipped, so the row count
        // can be lower than the array length.
        for (Map<String, String> map : maps) {
            HotMultiItemEntity entity = getEntity(map);
            if (entity != null) {
                result.add(entity);
            }
        }
        mAdapter.setNewData(result);
    }

    private void initEvent(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               HotMultiItemEntity entity=(HotMultiItemEntity) adapter.getData().get(position);
                // The item type decides the target screen and which embedded entity supplies the
                // id; any other type does nothing.
                int type=entity.getItemType();
                Context context=mHelper.itemView.getContext();
                if(1==type){
                    context.startActivity(StartUtil.getCompany(context,entity.getCompanyEntity().getCompanyId()));
                }else if(16==type){
                    context.startActivity(StartUtil.getTeacher(context,entity.getTeacherEntity().getLecturerId()));
                }else if(256==type){
                    context.startActivity(StartUtil.getEntry(context,entity.getWikiHotEntity().getWordId()));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tv_follow){
                    onFocus(adapter,position);
                }
            }
        });
    }

    /**
     * Toggles the follow state of the teacher in the given row; rows without a teacher entity are
     * ignored.
     */
    private void onFocus(final BaseQuickAdapter adapter,final int position){
        final TeacherEntity entity=((HotMultiItemEntity)adapter.getData().get(position)).getTeacherEntity();
        if(entity==null){
            return;
        }
        // The requested state is fixed before the call, so the success handler compares the entity
        // against exactly this request.
        final boolean follow=!entity.isYouFollow();
        ApiUtil.onFollowTeacher(entity.getLecturerId(), follow, new BaseObserver<String>(mHelper.itemView.getContext(),false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The count moves only when the flag actually changes: a followed teacher loses
                // one.
                if(entity.isYouFollow()!=follow){
                    entity.setYouFollow(follow);
                    entity.setFollowNum(entity.getFollowNum()+(follow?1:-1));
                }
                // The row is refreshed and DataChangeEvent is posted even when the flag already
                // matched.
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });

    }

    /**
     * Maps the row's type string to a HotMultiItemEntity: "1" parses the word payload, "3" the
     * company payload and "4" the boss payload as a TeacherEntity. Anything else returns null.
     */
    private HotMultiItemEntity getEntity(Map<String, String> map) {
        // The sentinel lies outside 0 to 2, so strings that match no type reach no case below.
        char c = 65535;
        String s = map.get("type");
        // The case is picked by switching on hashCode first and then confirming with equals; 49,
        // 51 and 52 are the hash codes of "1", "3" and "4".
        switch (s.hashCode()) {
            case 49:
                if (s.equals("1")) {
                    c = 0;
                    break;
                }
            case 51:
                if (s.equals("3")) {
                    c = 1;
                    break;
                }
            case 52:
                if (s.equals("4")) {
                    c = 2;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                WikiHotEntity hot = JSON.parseObject(map.get("word"), WikiHotEntity.class);
                return new HotMultiItemEntity(hot);
            case 1:
                HomeCompanyEntity company = JSON.parseObject(map.get("company"), HomeCompanyEntity.class);
                return new HotMultiItemEntity(company);
            case 2:
                TeacherEntity teacher = JSON.parseObject(map.get("boss"), TeacherEntity.class);
                return new HotMultiItemEntity(teacher);
        }
        return null;
    }
}
