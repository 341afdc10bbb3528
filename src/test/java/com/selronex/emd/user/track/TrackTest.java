/*
 * One Robolectric test: the track list shows only the signed-in user 1's tracks, never user 2's
 * track 5; a track's details show its contract address; clicking a record opens ShareWebActivity
 * on a URL ending in that record's tradeHash.
 */
package com.selronex.emd.user.track;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.view.ShareWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The on-chain learning track, its records and a record's explorer page. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    @Test
    public void trackRecordsOpenExplorer() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "tracks", "id", 4, "userId", 1, "outType", "course", "outId", "1", "title", "区块链入门",
                "contractAddress", "0xc0ntract", "tradeHash", "0xt1", "createTime", 1701000000000L);
        Me.add(seed, "chainRecords", "id", 9, "userId", 1, "dataType", 1, "trackId", 4, "tradeHash", "0xrec9",
                "createTime", 1701000000000L);
        // Belongs to user 2, so its address must stay off user 1's list.
        Me.add(seed, "tracks", "id", 5, "userId", 2, "title", "别人的轨迹", "contractAddress", "0xother");
        Host.server(seed);
        Me.signIn();
        Activity tracks = Host.start(StartUtil.getUserTrackList(RuntimeEnvironment.getApplication()));
        Host.idle(400);
        assertTrue(Host.texts(tracks).contains("0xc0ntract"));
        assertTrue(!Host.texts(tracks).contains("0xother"));

        Me.clickItem(tracks, R.id.rc_list, 0);
        Activity details = Host.next();
        Host.idle(400);
        assertEquals(TrackDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details).contains("0xc0ntract"));
        // Position 1 is expected to be chain record 9, since the opened URL must end with its
        // tradeHash.
        Me.clickItem(details, R.id.rc_list, 1);
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY5").endsWith("pkHash=0xrec9"));
    }
}
