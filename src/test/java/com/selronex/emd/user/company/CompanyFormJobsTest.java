/*
 * Fills the company forms against a seeded server and checks the toast each check raises, then the
 * record the server store holds. The group test walks the required-field messages and the
 * three-tag limit; choosing the group option lets the form save without a licence. The licence
 * test hands a picked photo back through the activity result, so it is uploaded and its
 * recognition fails, leaving manual entry. The join test searches by name, picks a result row and
 * submits a post. Wikis.start is given user id 1, and the created rows carry userId 1.
 */
package com.selronex.emd.user.company;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wiki.Wikis;
import com.selronex.emd.wiki.company.CompanyActivity;
import com.zhihu.matisse.Matisse;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;

import static com.selronex.emd.wiki.Wikis.o;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company forms: creating an enterprise (or a group), joining a company.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFormJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Sets an EditText's text directly, with no key events.
     */
    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void createGroupAndChecks() throws Exception {
        JSONObject seed = Wikis.seed();
        String[] names = {"互联网", "教育", "金融", "医疗"};
        // Four basic tags with ids 1 to 4 in array order, so tag i + 1 is names[i].
        for (int i = 0; i < names.length; i++) {
            Wikis.add(seed, "tags", o("tagId", i + 1, "tagName", names[i], "tagType", "basic"));
        }
        Store store = Wikis.start(seed, 1).store();
        Activity form = Host.start(StartUtil.getCreateCompany(mApp));
        TagFlowLayout labels = form.findViewById(R.id.fl_label);
        // The tags arrive from the server after the form starts, so wait until all four tag views
        // exist.
        assertTrue(Host.until(() -> labels.getChildCount() == 4));

        Wikis.click(form, R.id.bt_submit);
        assertEquals("请输入公司名称", Host.toast());
        text(form, R.id.et_name, "链上学习小组");
        Wikis.click(form, R.id.bt_submit);
        assertEquals("请上传营业执照", Host.toast());

        // A group needs no licence; at most three tags.
        Wikis.click(form, R.id.ll_group);
        // Tapping all four: the fourth tap raises the limit toast, and tags 0, 1 and 2 stay
        // chosen.
        for (int i = 0; i < 4; i++) {
            labels.getChildAt(i).performClick();
        }
        assertEquals("公司标签最多只能选择三个", Host.toast());
        // Tapping tag 2 again deselects it. That leaves tags 0 and 1, which are the stored
        // "互联网,教育".
        labels.getChildAt(2).performClick();
        text(form, R.id.et_position, "组长");
        text(form, R.id.et_introduction, "区块链学习互助");
        text(form, R.id.et_city, "杭州");
        text(form, R.id.et_address, "西湖区文三路");
        Wikis.click(form, R.id.bt_submit);
        assertEquals("保存成功", Wikis.toast("保存成功"));
        JSONObject created = store.find("companies", "companyName", "链上学习小组");
        assertEquals(1, created.getIntValue("userId"));
        // The group option is stored as companyNature 2.
        assertEquals(2, created.getIntValue("companyNature"));
        assertEquals("互联网,教育", created.getString("tags"));
        // A successful save opens the new company's page.
        Activity page = Host.next();
        assertEquals(CompanyActivity.class, page.getClass());
        assertTrue(Wikis.shows(page, "链上学习小组"));
    }

    @Test
    public void licenceOcrFallsBackToManualEntry() throws Exception {
        JSONObject seed = Wikis.add(Wikis.seed(), "tags", o("tagId", 1, "tagName", "互联网", "tagType", "basic"));
        Store store = Wikis.start(seed, 1).store();
        // Camera and storage are granted before the form starts, so the licence tap leads to a
        // picker started for a result.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = Host.start(StartUtil.getCreateCompany(mApp));
        Wikis.click(form, R.id.tv_license);
        // The intent the form started for a result; the same intent is passed back through
        // receiveResult so the reply matches the form's request.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;

        // The picked licence photo: uploaded, then read by the OCR, which knows no image this run.
        File photo = new File(mApp.getCacheDir(), "licence.png");
        // A small real PNG written to the cache dir, so the returned path points at a readable
        // image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked photo goes in both forms, as a Uri list and as a path list, under Matisse's
        // two selection extras.
        Intent data = new Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(Uri.fromFile(photo))))
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, data);
        assertEquals("营业执照信息识别失败,请重新上传或者手动输入", Wikis.toast("营业执照信息识别失败,请重新上传或者手动输入"));

        text(form, R.id.et_name, "星火科技");
        text(form, R.id.et_number, "91330100MA2B0X1Y2Z");
        text(form, R.id.et_position, "创始人");
        ((TagFlowLayout) form.findViewById(R.id.fl_label)).getChildAt(0).performClick();
        text(form, R.id.et_introduction, "教育科技");
        text(form, R.id.et_city, "杭州");
        text(form, R.id.et_address, "滨江区");
        Wikis.click(form, R.id.bt_submit);
        assertEquals("保存成功", Wikis.toast("保存成功"));
        JSONObject created = store.find("companies", "companyName", "星火科技");
        assertEquals("91330100MA2B0X1Y2Z", created.getString("companyUscc"));
        // The licence field holds the uploaded file's server path, which contains "/files/".
        assertTrue(created.getString("companyLicense").contains("/files/"));
    }

    @Test
    public void joinCompanyAndChecks() throws Exception {
        // Wikis.seed must hold a company matching the search "星链", since picking row 0 later
        // yields companyId 1 and the name 星链科技.
        Store store = Wikis.start(Wikis.seed(), 1).store();
        Activity join = Host.start(StartUtil.getJoinCompany(mApp));
        Wikis.click(join, R.id.tv_search);
        assertEquals("请输入公司名称", Host.toast());
        Wikis.click(join, R.id.bt_save);
        assertEquals("请选择要加入的企业", Host.toast());

        text(join, R.id.et_company, "星链");
        Wikis.click(join, R.id.tv_search);
        // Picks row 0 of the search results; the chosen company's name then shows on the join
        // screen.
        Wikis.clickRow(join.findViewById(R.id.rc_list), 0, 0);
        assertTrue(Host.texts(join).contains("星链科技"));
        text(join, R.id.et_post, "实习生");
        Wikis.click(join, R.id.bt_save);
        assertEquals("申请已提交", Wikis.toast("申请已提交"));
        JSONObject member = store.find("companyMembers", "userId", 1);
        assertEquals(1, member.getIntValue("companyId"));
        assertEquals("实习生", member.getString("userPost"));
        // A submitted application closes the join screen.
        assertTrue(join.isFinishing());
    }
}
