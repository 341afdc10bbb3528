/*
 * Runs the points centre in Robolectric against a seeded stub server with user 1 signed in. It
 * then checks that the prize panel hides and comes back, and that three entries each open their
 * own page. Each Host.next call returns the activity that the click just before it asked to start.
 */
package com.selronex.emd.integral;

import android.app.Activity;
import android.view.View;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points centre (placeholder lists) and its mall, earnings and history pages. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    @Test
    public void pointsCentre() throws Exception {
        Host.server(Me.seed());
        Me.signIn();
        Activity centre = Host.start(StartUtil.getIntegral(RuntimeEnvironment.getApplication()));
        assertTrue(Host.texts(centre).contains("积分商城"));

        // The prize panel closes and a tab shows it again.
        Me.click(centre, R.id.iv_gone);
        assertEquals(View.GONE, centre.findViewById(R.id.rl_item).getVisibility());
        Me.click(centre, R.id.rl_jd);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_item).getVisibility());

        Me.click(centre, R.id.rl_mall);
        Activity mall = Host.next();
        assertEquals(MallActivity.class, mall.getClass());
        assertTrue(Host.texts(mall).contains("书籍"));
        // Every click goes to the centre, not to the page that just opened, so each entry is
        // reached from the centre and checked through the next activity started.
        Me.click(centre, R.id.rl_income);
        Activity convert = Host.next();
        assertEquals(ConvertActivity.class, convert.getClass());
        assertTrue(Host.texts(convert).contains("收益满 100 元可申请提现"));
        Me.click(centre, R.id.rl_history);
        assertEquals(HistoryActivity.class, Host.next().getClass());
    }
}
