/*
 * Runs one keyword search over six kinds of content and shows every result in a single
 * RecyclerView. The key goes from the text box through onSearch to ApiUtil.getNewSearchList.
 * setData parses the returned map of JSON strings into a flat list of SearchEntity rows, and
 * addSection inserts the divider and title rows so the adapter can choose a layout by item type. A
 * row tap opens the matching detail screen through StartUtil, while a child tap follows a mentor
 * or looks up a chain record. The adapter's data list is the shared state, and a follow changes
 * its TeacherEntity in place before refreshing that row.
 */
package com.selronex.emd.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.view.ShareWebActivity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.policy.bean.PolicyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索 (home/search3.do): one keyword over courses, articles, wiki contents, policies, companies
 * and mentors. Each kind that has results becomes a section with a title row, sections are split
 * by a divider row. Opened from the search boxes of the home tabs with a shared-element transition.
 */
public class SearchActivity extends BaseActivity {

    /**
     * All three views are looked up once in initView, and every handler below assumes init has
     * already run.
     */
    private EditText mEtKey;
    private ImageView mIvClean;
    private RecyclerView mRcList;

    /**
     * Each successful search replaces this adapter's data through setNewData, so old results are
     * never merged with new ones.
     */
    private SearchAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * The order is required: initView creates mAdapter and finds mEtKey, and initEvent
     * dereferences both, so swapping the two calls would throw a NullPointerException.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initEvent();
    }

    private void initView() {
        // No ViewBinding class is generated for this screen, so the views are looked up here.
        mEtKey = findViewById(R.id.et_key);
        mIvClean = findViewById(R.id.iv_clean);
        mRcList = findViewById(R.id.rc_list);
        // All three clickable views route to onViewClicked, which dispatches on the view id.
        findViewById(R.id.ll_back).setOnClickListener(this::onViewClicked);
        mIvClean.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_search).setOnClickListener(this::onViewClicked);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        // The clear button starts hidden because the field is empty at launch; after that, the
        // text watcher below controls it.
        mIvClean.setVisibility(View.GONE);
    }

    private void initEvent() {
        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text.
                mIvClean.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked((SearchEntity) adapter.getData().get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed on so that onFollow can refresh exactly this row once the
                // follow request succeeds.
                onItemChildClicked((SearchEntity) adapter.getData().get(position), view, position);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBack();
                break;
            case R.id.iv_clean:
                // Clearing the text also fires afterTextChanged with an empty string, which hides
                // this clear button again.
                mEtKey.setText("");
                break;
            case R.id.tv_search:
                onSearch();
                break;
            default:
                break;
        }
    }

    private void onSearch() {
        // Because of trim, a key of only spaces counts as empty and shows the prompt toast instead
        // of sending a request.
        String key = mEtKey.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort(this, "请输入搜索内容");
            return;
        }
        hideKeyboard();
        // The result map arrives in onHandleSuccess and goes straight to setData, which rebuilds
        // the whole list.
        ApiUtil.getNewSearchList(key, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    /**
     * Keys of the result map: courses, articles, contents, policys, companies, masters, each a
     * JSON array; a missing or empty one adds no section.
     */
    private void setData(Map<String, String> map) {
        // Sections are appended in a fixed order: courses, articles, wiki contents, policies,
        // companies, mentors. For example, two courses and one mentor give six rows: title 课程, two
        // course rows, a divider, title 导师 and one mentor row.
        List<SearchEntity> list = new ArrayList<>();
        // A null map skips all parsing and leaves the list empty, so only the empty view shows.
        if (map != null) {
            List<CourseEntity> courses = JSON.parseArray(map.get("courses"), CourseEntity.class);
            if (!EmdUtil.isEmpty(courses)) {
                addSection(list, "课程");
                for (CourseEntity course : courses) {
                    list.add(new SearchEntity(course));
                }
            }
            List<ArticleEntity> articles = JSON.parseArray(map.get("articles"), ArticleEntity.class);
            if (!EmdUtil.isEmpty(articles)) {
                addSection(list, "文章");
                for (ArticleEntity article : articles) {
                    list.add(new SearchEntity(article));
                }
            }
            List<WiKiContentEntity> contents = JSON.parseArray(map.get("contents"), WiKiContentEntity.class);
            if (!EmdUtil.isEmpty(contents)) {
                addSection(list, "百科");
                for (WiKiContentEntity content : contents) {
                    list.add(new SearchEntity(content));
                }
            }
            List<PolicyEntity> policies = JSON.parseArray(map.get("policys"), PolicyEntity.class);
            if (!EmdUtil.isEmpty(policies)) {
                addSection(list, "政策");
                for (PolicyEntity policy : policies) {
                    list.add(new SearchEntity(policy));
                }
            }
            List<CompanyDetailsEntity> companies = JSON.parseArray(map.get("companies"), CompanyDetailsEntity.class);
            if (!EmdUtil.isEmpty(companies)) {
                addSection(list, "企业");
                for (CompanyDetailsEntity company : companies) {
                    list.add(new SearchEntity(company));
                }
            }
            List<TeacherEntity> teachers = JSON.parseArray(map.get("masters"), TeacherEntity.class);
            if (!EmdUtil.isEmpty(teachers)) {
                addSection(list, "导师");
                for (TeacherEntity teacher : teachers) {
                    list.add(new SearchEntity(teacher));
                }
            }
        }
        // The empty view is attached once, on the first search, and reused after that; the adapter
        // shows it whenever the new list has no rows.
        if (mAdapter.getEmptyView() == null) {
            EmdUtil.setEmptyView(0, "没有找到相关内容", mAdapter, mRcList);
        }
        mAdapter.setNewData(list);
    }

    /**
     * A divider before every section but the first, then the section's title row.
     */
    private static void addSection(List<SearchEntity> list, String title) {
        // The empty-list check keeps a divider off the top: the first section finds the list empty
        // and adds only its title.
        if (!list.isEmpty()) {
            list.add(new SearchEntity());
        }
        list.add(new SearchEntity(title));
    }

    private void onItemClicked(SearchEntity item) {
        // Dispatch is by the row type set when the SearchEntity was built, and each branch reads
        // only the getter for that type.
        switch (item.getItemType()) {
            case SearchEntity.COURSE:
                CourseEntity course = item.getCourse();
                startActivity(StartUtil.getCourseInfo(this, course.getCourseId(), course.getCourseType()));
                break;
            case SearchEntity.ARTICLE:
                ArticleEntity article = item.getArticle();
                startActivity(StartUtil.getArticle(this, article.getArticleId(), article.getArticleText()));
                break;
            case SearchEntity.CONTENT:
                startActivity(StartUtil.getEntryContent(this, item.getContent().getContentId()));
                break;
            case SearchEntity.POLICY:
                PolicyEntity policy = item.getPolicy();
                startActivity(StartUtil.openPolicyFile(this, policy.getPolicyUrl(), policy.getPolicyTitle()));
                break;
            case SearchEntity.COMPANY:
                startActivity(StartUtil.getCompany(this, item.getCompany().getCompanyId()));
                break;
            case SearchEntity.BOSS:
                // BOSS is the mentor row type here, and the mentor is opened by its lecturer id.
                startActivity(StartUtil.getTeacher(this, item.getMaster().getLecturerId()));
                break;
            default:
                // Titles and dividers do nothing.
                break;
        }
    }

    private void onItemChildClicked(SearchEntity item, View view, int position) {
        // Child clicks are dispatched by the id of the tapped view, not by row type; the tv_focus
        // branch reads getMaster, so it expects a mentor row.
        switch (view.getId()) {
            case R.id.tv_focus:
                onFollow(item.getMaster(), position);
                break;
            case R.id.iv_chain:
                // For iv_chain, the row type decides both the id and the ApiUtil record type, and
                // other row types do nothing. The course id goes through String.valueOf so both
                // branches pass onChain a string id.
                if (item.getItemType() == SearchEntity.COURSE) {
                    onChain(String.valueOf(item.getCourse().getCourseId()), ApiUtil.COURSE_INFO);
                } else if (item.getItemType() == SearchEntity.BOSS) {
                    onChain(item.getMaster().getLecturerId(), ApiUtil.TEACHER_INFO);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Following a mentor needs a login; a guest is sent to log in first.
     */
    private void onFollow(TeacherEntity teacher, int position) {
        // Any login type other than UserUtil.USER is treated as a guest here.
        if (UserUtil.getInstance().getLoginType() != UserUtil.USER) {
            UserUtil.getInstance().setReload(true);
            startActivity(StartUtil.getLogin(this));
            return;
        }
        // The requested state is the inverse of the current one. It is computed before the call,
        // so the success callback applies exactly what was sent.
        boolean follow = !teacher.isYouFollow();
        ApiUtil.onFollowTeacher(teacher.getLecturerId(), follow, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The local entity changes only in onHandleSuccess, so the follow button changes
                // only after the server confirms the request.
                teacher.setYouFollow(follow);
                // The position indexes the data list, but notifyItemChanged counts header views
                // too, so the header count is added. For example, with one header, data position 3
                // refreshes adapter item 4.
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
            }
        });
    }

    /**
     * The chain record of a course or mentor, shown in the chain explorer once it has a hash.
     */
    private void onChain(String id, int type) {
        ApiUtil.getChainInfo(id, type, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String hash) {
                // An empty hash or the literal text null means the record has no chain hash yet,
                // so a toast is shown instead of opening the explorer.
                if (TextUtils.isEmpty(hash) || "null".equals(hash)) {
                    ToastUtils.showShort(SearchActivity.this, "链上信息处理中,请稍后");
                } else {
                    // The hash is appended as the pkHash query value of the explorer's
                    // transaction-detail address, and the page opens in the web screen as
                    // TYPE_CHAIN.
                    startActivity(StartUtil.getNoShareWeb(SearchActivity.this,
                            "https://chain.example/explorer/#/transaction/transactionDetail?pkHash=" + hash,
                            ShareWebActivity.TYPE_CHAIN));
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, hence the check; mEtKey's window token tells the input
        // method which window's keyboard to close.
        if (manager != null) {
            manager.hideSoftInputFromWindow(mEtKey.getWindowToken(), 0);
        }
    }
}
