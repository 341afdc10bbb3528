/*
 * Drives two signed-in screens against a seeded server, checking both what the UI shows or toasts
 * and what the server store holds afterwards. The ledger test shows the single energy entry, then
 * applies twice; the first apply adds one vleApplies row and the second gets the pending message.
 * The token test lists owned tokens, then walks the request form through its checks in order,
 * filling one field per step. It confirms that a refused gist link writes nothing, and that a
 * valid one creates the application and stores the gist on the user row.
 */
package com.selronex.emd.user.chain;

import android.app.Activity;
import android.content.Context;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The star-energy ledger and applying; my tokens; requesting a token (its checks). */
@RunWith(RobolectricTestRunner.class)
public class ChainTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void ledgerAndApply() throws Exception {
        JSONObject seed = Me.seed();
        // The user's vle of 60 matches the single history row and the "60" passed to
        // getChainIncome, so the ledger shows "+ 60".
        seed.getJSONArray("users").getJSONObject(0).put("vle", 60);
        Me.add(seed, "vleHistory", "id", 1, "userId", 1, "eventType", 1, "vleNum", 60, "createTime", 1700100000000L);
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity chain = Host.start(StartUtil.getChainIncome(mContext, "60"));
        Host.idle(500);
        assertTrue(Host.texts(chain).toString(), Host.texts(chain).contains("+ 60"));

        Me.click(chain, R.id.bt_request);
        assertEquals("申请成功", Host.toast());
        // Exactly one vleApplies row for user 1 exists after the first apply; the second tap below
        // answers with the pending message instead of adding a second row.
        assertEquals(1, server.store().findAll("vleApplies", "userId", 1).size());
        Host.idle(500);
        Me.click(chain, R.id.bt_request);
        assertEquals("申请审核中,请勿重复提交", Host.toast());
    }

    @Test
    public void tokensAndRequest() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "nftTypes", "code", "1", "name", "课程令牌", "needGithubAcc", false);
        Me.add(seed, "nftTypes", "code", "2", "name", "开源贡献者", "needGithubAcc", true);
        Me.add(seed, "nfts", "id", 1, "userId", 1, "nftName", "区块链入门令牌", "nftIntro", "入门", "nftType", "1",
                "createTime", 1701500000000L);
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity tokens = Host.start(StartUtil.getToken(mContext));
        Host.idle(500);
        assertTrue(Host.texts(tokens).contains("区块链入门令牌"));
        Me.click(tokens, R.id.bt_apply);
        Activity request = Host.next();
        Host.idle(300);
        ((Spinner) request.findViewById(R.id.sp_list)).setSelection(1);
        // Position 1 picks the second nftTypes entry, code "2" with needGithubAcc true. That is
        // why the form goes on to demand a PR link and a gist link, and why the stored application
        // carries nftTypeCode "2".
        Host.idle(200);

        Me.click(request, R.id.bt_submit);
        assertEquals("请填写数字令牌描述", Host.toast());
        Me.type(request, R.id.et_des, "为开源项目提交代码");
        Host.idle(500);
        Me.click(request, R.id.bt_submit);
        assertEquals("请添加Pr链接用确认贡献", Host.toast());
        Me.type(request, R.id.et_pr, "https://github.com/a/b/pull/1");
        Host.idle(500);
        Me.click(request, R.id.bt_submit);
        assertEquals("请添加Gist链接用于验证账户", Host.toast());
        // A gist link the server refuses sends no request.
        Me.type(request, R.id.et_gist, "https://example.com/zhang");
        Host.idle(500);
        Me.click(request, R.id.bt_submit);
        assertEquals("Gist链接格式不正确", Host.toast());
        // Still no nftApplies row for user 1, so the refused gist stopped the submit before
        // anything was written.
        assertTrue(server.store().findAll("nftApplies", "userId", 1).isEmpty());
        Me.type(request, R.id.et_gist, "https://gist.github.com/zhang/ab12");
        Host.idle(500);
        Me.click(request, R.id.bt_submit);
        assertEquals("申请成功,等待管理员审核发放", Host.toast());
        JSONObject apply = server.store().find("nftApplies", "userId", 1);
        assertEquals("2", apply.getString("nftTypeCode"));
        // A valid submit also copies the gist link onto user 1's row in the store.
        assertEquals("https://gist.github.com/zhang/ab12", server.store().find("users", "userId", 1).getString("githubGist"));
    }
}
