/*
 * Builds the 我的 page and keeps it current. init raises the head below the status bar, builds four
 * menu grids, hooks swipe-to-refresh and runs onRefresh. For a guest, onRefresh resets the page to
 * the guest state. For a user, it shows the stored user at once and then fires five independent
 * requests; each callback updates only its own part of the view, so they may finish in any order.
 * Badge counts live on the shared UserItem constants and reach the screen through setNumber, which
 * redraws every adapter kept in mAdapters. Header taps go through onViewClicked and grid taps
 * through onItemClicked, both sending guests to login first; hiding, stopping and posted events
 * set mReLoad, and onReLoad runs onRefresh again.
 */
package com.selronex.emd.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.adapter.UserItemAdapter;
import com.selronex.emd.home.menu.UserItem;
import com.selronex.emd.user.UserActivity;
import com.selronex.emd.user.UserDynamicActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.holder.bean.CompanyAuditEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的: the stored user (greenDAO) in the head, refreshed from user/detail2.do, four counters
 * (数字令牌, 粉丝, 已购, 星能量), the mentor and company cards and four menu grids built from
 * UserItem. Unread messages and pending work show as badges on the menu entries. A guest sees a
 * login prompt and every entry that needs an account leads to login first.
 */
public class UserFragment extends BaseFragment {

    /**
     * 职业测评 H5; the user's id is appended.
     */
    public static final String TEST_URL = "http://app.example/h5-0.2/careerTest.html?userId=";

    // Bound by UserFragment_ViewBinding.
    CircleImageView mIvHead;
    TextView mTvName;
    TextView mTvToken;
    TextView mTvFollower;
    TextView mTvCourse;
    TextView mTvDes;
    TextView mTvChain;
    ImageView mIvCopy;
    RecyclerView mRcLearn;
    RecyclerView mRcCompany;
    RecyclerView mRcUser;
    RecyclerView mRcOther;
    SwipeRefreshLayout mSwRefresh;
    View mRlRootTeacher;
    /**
     * mRlTeacher and mRlCompany are the certified marks that updateCards and setGuest show or
     * hide; taps on the card roots arrive in onViewClicked as rl_root_teacher and rl_root_company.
     */
    View mRlTeacher;
    View mRlRootCompany;
    View mRlCompany;
    /**
     * Its top padding is raised by the status bar height in initView.
     */
    View mRlHead;

    /**
     * One adapter per grid, in build order; setNumber walks all of them because it does not know
     * which grid holds an entry.
     */
    private final List<UserItemAdapter> mAdapters = new ArrayList<>();
    /**
     * 星能量 balance, handed to the chain income screen.
     */
    private String mVle = "0";

    @Override
    protected int getLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void init() {
        // The order matters: views and adapters must exist before onRefresh, whose guest branch
        // writes to views and calls setNumber, which walks mAdapters.
        super.init();
        initView();
        initEvent();
        onRefresh();
    }

    private void initView() {
        // The head lies under the transparent status bar, so its content moves down by its height.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no such dimen, and the padding then
        // stays as laid out. Example: a 63 px status bar and 16 px layout padding give a top
        // padding of 79 px.
        int statusBar = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        mRlHead.setPadding(mRlHead.getPaddingLeft(), mRlHead.getPaddingTop() + statusBar,
                mRlHead.getPaddingRight(), mRlHead.getPaddingBottom());

        // Emptied first so each initView leaves exactly four adapters, one per grid.
        mAdapters.clear();
        initMenu(mRcLearn, UserItem.TRACK, UserItem.SCHOOL, UserItem.TEST, UserItem.COUPON);
        initMenu(mRcCompany, UserItem.ENTERPRISE, UserItem.PROJECT, UserItem.PROXY, UserItem.TEACHER);
        // Eight cells make two rows of four; the two EMPTY cells only pad the second row.
        initMenu(mRcUser, UserItem.WIKI, UserItem.COLLECTION, UserItem.DYNAMIC, UserItem.MESSAGE,
                UserItem.ARTICLE, UserItem.RESUME, UserItem.EMPTY, UserItem.EMPTY);
        // Three entries plus one EMPTY fill a single row.
        initMenu(mRcOther, UserItem.MALL, UserItem.SERVICE, UserItem.SETTING, UserItem.EMPTY);
    }

    /**
     * A four-column grid of entries; EMPTY only fills a row.
     */
    private void initMenu(RecyclerView recyclerView, UserItem... items) {
        // Four columns, and each grid above holds 4 or 8 items, so no row is left short.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Turned off so the grid starts no nested scrolls of its own and moves with the page
        // around it.
        recyclerView.setNestedScrollingEnabled(false);
        // Arrays.asList gives a fixed-size view of the varargs array; the adapter gets a resizable
        // copy.
        UserItemAdapter adapter = new UserItemAdapter(new ArrayList<>(Arrays.asList(items)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes the adapter's own data list, so an EMPTY cell also reaches
                // onItemClicked, which drops it.
                onItemClicked((UserItem) a.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        mAdapters.add(adapter);
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Qualified with UserFragment.this because inside the listener a bare onRefresh()
                // would call the listener's own method again.
                UserFragment.this.onRefresh();
            }
        });
    }

    private boolean isLogin() {
        // Any login type other than USER counts as a guest.
        return UserUtil.getInstance().getLoginType() == UserUtil.USER;
    }

    /**
     * Shows the stored user at once, then asks the server for the user, the 星能量 balance, the
     * company and the badge counts. A guest only gets the login prompt.
     */
    private void onRefresh() {
        if (!isLogin()) {
            setGuest();
            // No request runs for a guest, so nothing else would stop the spinner a pull started.
            mSwRefresh.setRefreshing(false);
            return;
        }
        // The stored copy is shown at once so the page is filled while the requests run.
        setUser(UserUtil.getInstance().getUser());

        ApiUtil.getUserInfo(new BaseObserver<UserEntity>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(UserEntity user) {
                // A null body keeps what the stored copy put on screen.
                if (user == null) {
                    return;
                }
                // Stored before drawing so later reads through UserUtil, such as in onViewClicked,
                // see the server's user.
                UserUtil.getInstance().updateUserInfo(user);
                setUser(user);
            }

            @Override
            protected void onEndNetwork() {
                // Only this request's end stops the spinner; the other requests may still be
                // running after it stops.
                super.onEndNetwork();
                if (mSwRefresh != null) {
                    mSwRefresh.setRefreshing(false);
                }
            }
        });
        // Same request read as a map: it also carries the 星能量 balance (vle) and the token count.
        ApiUtil.getUserInfoMap(new BaseEmptyObserver<HashMap<String, String>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> map) {
                // A response that finds the views unbound does nothing.
                if (map == null || mTvChain == null) {
                    return;
                }
                // Example: a vle of " 12.5 " shows 12.5, while a missing vle or the text "null"
                // shows 0; mVle keeps the same value for the chain income screen.
                mVle = toNumber(map.get("vle"), "0");
                mTvChain.setText(mVle);
                // The token counter takes nftNum with the same fallback to 0.
                mTvToken.setText(toNumber(map.get("nftNum"), "0"));
            }
        });
        ApiUtil.getUserCompanyId(new BaseEmptyObserver<CompanyAuditEntity>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(CompanyAuditEntity entity) {
                if (entity == null) {
                    return;
                }
                // The company id and audit flag are stored in UserUtil, where updateCards, the
                // company card and the ENTERPRISE entry read them.
                UserUtil.getInstance().setCompanyId(entity.getCompanyId());
                // showStatus 1 means audited; any other value, 0 included, stores false.
                UserUtil.getInstance().setAudit(entity.getShowStatus() == 1);
                // Redrawn here because this answer may come after setUser has already drawn the
                // cards.
                updateCards();
            }
        });
        ApiUtil.getMessageNumber(new BaseEmptyObserver<String>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(String number) {
                // The count text is passed as sent; only an empty answer or "null" becomes "",
                // which leaves the badge blank.
                setNumber(UserItem.MESSAGE, toNumber(number, ""));
            }
        });
        ApiUtil.getUserTodo(new BaseEmptyObserver<HashMap<String, String>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> map) {
                if (map == null) {
                    return;
                }
                // Students and companies waiting for the mentor; think-tank requests for the
                // company.
                int teacher = toInt(map.get("toduLecstuNum")) + toInt(map.get("toduLecComNum"));
                // Example: toduLecstuNum "2" and toduLecComNum "1" give a badge of 3; both missing
                // or unparsable give 0, and 0 clears the badge instead of showing it.
                setNumber(UserItem.TEACHER, teacher > 0 ? String.valueOf(teacher) : "");
                int company = toInt(map.get("todoComThiNum"));
                setNumber(UserItem.ENTERPRISE, company > 0 ? String.valueOf(company) : "");
            }
        });
    }

    private void setUser(UserEntity user) {
        // A call before the views are bound does nothing.
        if (mTvName == null) {
            return;
        }
        // Without a user only the name and ID line are cleared; the counters, copy icon and cards
        // keep their values.
        if (user == null) {
            mTvName.setText("");
            mTvDes.setText("");
            return;
        }
        ImageUtil.loadHeadUrl(user.getUserHeadImg(), mIvHead);
        // The nickname wins; an empty one falls back to the account name.
        mTvName.setText(TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
        mTvDes.setText("ID：" + user.getUserId());
        // Shown again because setGuest hides it.
        mIvCopy.setVisibility(View.VISIBLE);
        mTvFollower.setText(String.valueOf(user.getFollowNum()));
        mTvCourse.setText(String.valueOf(user.getCourseOrderNum()));
        // The cards depend on the teacher and company ids in UserUtil, not on this entity.
        updateCards();
    }

    private void setGuest() {
        // Resets everything a user view could have set, so a logout leaves no old numbers on
        // screen.
        mIvHead.setImageResource(R.mipmap.def_head);
        mTvName.setText("登录/注册");
        mTvDes.setText("登录后查看更多精彩内容");
        mIvCopy.setVisibility(View.GONE);
        mTvToken.setText("0");
        mTvFollower.setText("0");
        mTvCourse.setText("0");
        mTvChain.setText("0");
        // mVle is cleared along with its label, so the chain income screen does not keep the last
        // account's balance.
        mVle = "0";
        mRlTeacher.setVisibility(View.GONE);
        mRlCompany.setVisibility(View.GONE);
        // Badges are cleared on the shared constants, so no grid keeps a count from the last
        // account.
        setNumber(UserItem.MESSAGE, "");
        setNumber(UserItem.TEACHER, "");
        setNumber(UserItem.ENTERPRISE, "");
    }

    /**
     * The certified marks of the mentor and company cards.
     */
    private void updateCards() {
        if (mRlTeacher == null) {
            return;
        }
        // A null or empty id hides the mark; TextUtils.isEmpty treats both the same.
        mRlTeacher.setVisibility(TextUtils.isEmpty(UserUtil.getInstance().getTeacherId()) ? View.GONE : View.VISIBLE);
        mRlCompany.setVisibility(TextUtils.isEmpty(UserUtil.getInstance().getCompanyId()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The badge of an entry; UserItem constants are shared, so every grid is redrawn.
     */
    private void setNumber(UserItem item, String number) {
        // The number is stored on the UserItem constant itself, so it outlives this fragment and
        // its adapters.
        item.setNumber(number);
        for (UserItemAdapter adapter : mAdapters) {
            // Every grid is fully redrawn because this method does not know which grid holds the
            // entry.
            adapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        // For a guest, every header tap opens login instead, the head and name included.
        if (!isLogin()) {
            onLogin();
            return;
        }
        UserEntity user = UserUtil.getInstance().getUser();
        switch (view.getId()) {
            case R.id.iv_head:
                // When no user is stored, the tap is ignored even though the login type says USER.
                if (user != null) {
                    startActivity(StartUtil.getUser(getActivity(), UserActivity.USER_INFO));
                }
                break;
            case R.id.iv_copy:
                if (user != null) {
                    // The id goes to the clipboard as plain text labelled userId.
                    ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText("userId", String.valueOf(user.getUserId())));
                    ToastUtils.showShort(getActivity(), "已复制到粘贴板");
                }
                break;
            case R.id.iv_edit:
                startActivity(StartUtil.getEditInfo(getActivity()));
                break;
            case R.id.rl_root_teacher:
                onTeacher();
                break;
            case R.id.rl_root_company:
                // An empty company id sends the card to joining a company, while the ENTERPRISE
                // grid entry sends the same case to creating one.
                String companyId = UserUtil.getInstance().getCompanyId();
                // Without a company the card offers to join one.
                startActivity(TextUtils.isEmpty(companyId) ? StartUtil.getJoinCompany(getActivity())
                        : StartUtil.getCompany(getActivity(), companyId));
                break;
            case R.id.ll_token:
                startActivity(StartUtil.getToken(getActivity()));
                break;
            case R.id.ll_follower:
                startActivity(StartUtil.getFollower(getActivity()));
                break;
            case R.id.ll_course:
                startActivity(StartUtil.getBought(getActivity()));
                break;
            case R.id.ll_chain:
                // mVle is the last balance the map request set, or "0" before it answers.
                startActivity(StartUtil.getChainIncome(getActivity(), mVle));
                break;
            default:
                break;
        }
    }

    private void onItemClicked(UserItem item) {
        // Checked before the login test so a guest tapping a blank cell is not sent to login.
        if (item == UserItem.EMPTY) {
            return;
        }
        // Settings and customer service also serve guests; the rest needs an account.
        if (!isLogin() && item != UserItem.SETTING && item != UserItem.SERVICE) {
            onLogin();
            return;
        }
        UserEntity user = UserUtil.getInstance().getUser();
        // Empty when no user is stored, so the test URL then ends with userId= and the resume
        // screen gets an empty id.
        String userId = user == null ? "" : String.valueOf(user.getUserId());
        switch (item) {
            case COUPON:
                startActivity(StartUtil.getCouponList(getActivity()));
                break;
            case TEACHER:
                onTeacher();
                break;
            case MALL:
                startActivity(StartUtil.getIntegral(getActivity()));
                break;
            case TRACK:
                startActivity(StartUtil.getUserTrackList(getActivity()));
                break;
            case SCHOOL:
                startActivity(StartUtil.editSchoolInfo(getActivity()));
                break;
            case TEST:
                // The user's id is appended directly to TEST_URL.
                startActivity(StartUtil.getTestWeb(getActivity(), TEST_URL + userId));
                break;
            case WIKI:
                // Any type other than 1 opens the followed wiki items.
                startActivity(StartUtil.getWikiList(getActivity(), 0, 2));
                break;
            case COLLECTION:
                startActivity(StartUtil.getCollect(getActivity()));
                break;
            case DYNAMIC:
                startActivity(StartUtil.getUserDynamic(getActivity(), UserDynamicActivity.DYNAMIC));
                break;
            case MESSAGE:
                // Read once opened; the next refresh brings the server's count again.
                setNumber(UserItem.MESSAGE, "");
                startActivity(StartUtil.getMessage(getActivity()));
                break;
            case ARTICLE:
                startActivity(StartUtil.getUserDynamic(getActivity(), UserDynamicActivity.ARTICLE));
                break;
            case RESUME:
                startActivity(StartUtil.getUserInfo(getActivity(), userId));
                break;
            case SETTING:
                startActivity(StartUtil.getSetting(getActivity()));
                break;
            case SERVICE:
                onService();
                break;
            case PROXY:
                startActivity(StartUtil.getCourseProxy(getActivity()));
                break;
            case ENTERPRISE:
                String companyId = UserUtil.getInstance().getCompanyId();
                // With no company id this opens company creation; otherwise it opens that
                // company's page.
                startActivity(TextUtils.isEmpty(companyId) ? StartUtil.getCreateCompany(getActivity())
                        : StartUtil.getCompany(getActivity(), companyId));
                break;
            case PROJECT:
                startActivity(StartUtil.getUserProject(getActivity()));
                break;
            default:
                break;
        }
    }

    /**
     * A mentor opens their page; anyone else applies to become one.
     */
    private void onTeacher() {
        String teacherId = UserUtil.getInstance().getTeacherId();
        if (TextUtils.isEmpty(teacherId)) {
            startActivity(StartUtil.getCreateTeacherCert(getActivity(), 1));
        } else {
            startActivity(StartUtil.getTeacher(getActivity(), teacherId));
        }
    }

    /**
     * 联系客服: the service QR code (others/waiterQrcode.do) in the image viewer.
     */
    private void onService() {
        ApiUtil.getServiceCode(new BaseObserver<java.util.Map<String, String>>(getActivity(), true) {
            @Override
            protected void onHandleSuccess(java.util.Map<String, String> data) {
                // A null body or a missing or empty qrcodeUrl shows a toast and opens nothing.
                String url = data == null ? null : data.get("qrcodeUrl");
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort(getActivity(), "暂无客服信息");
                    return;
                }
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                // The viewer gets a one-item list and starts at its first image.
                startActivity(StartUtil.getImage(getActivity(), urls, 0, 16));
            }
        });
    }

    /**
     * Back from the login screen the page reloads (mReLoad via onStop).
     */
    private void onLogin() {
        UserUtil.getInstance().setReload(true);
        startActivity(StartUtil.getLogin(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only marks the page; the refresh waits for onReLoad.
        mReLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity event) {
        // A received message does the same, so the message badge is fetched again on reload.
        mReLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Counts may change while another tab is shown, so the page reloads when shown again.
        if (hidden) {
            // Only hiding sets the flag; being shown leaves it as it is.
            mReLoad = true;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop marks the page, so coming back from any screen it opened refreshes it.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // A reload reruns the whole refresh, including the guest check.
        onRefresh();
    }

    private static String toNumber(String value, String def) {
        // Example: null, "" and "null" give def, while " 5 " gives "5".
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return def;
        }
        return value.trim();
    }

    private static int toInt(String value) {
        try {
            // Example: "7" and " 7 " give 7, while "", null, "abc" and "1.5" give 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
