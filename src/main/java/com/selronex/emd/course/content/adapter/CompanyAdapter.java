/*
 * Binds a list of companies into expandable rows. Each row shows the company name and an arrow,
 * and when the entity's expanded flag is set it also reveals the website, size, city and one
 * inflated row per job. Each job row gets an apply button whose ApplyClick listener routes the
 * click through AspectDoubleClick's join point handling, and the closure that aspect may run posts
 * the JobEntity on the default EventBus. Taps on rl_title and tv_name are only registered as child
 * clicks, so whoever listens on the adapter must toggle expanded and refresh the row.
 */
package com.selronex.emd.course.content.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.JobEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class CompanyAdapter extends BaseEmdQuickAdapter<HomeCompanyEntity, BaseViewHolder> {

    public CompanyAdapter(int layoutResId, List<HomeCompanyEntity> data) {
        super(layoutResId, data);
    }

    public CompanyAdapter(List<HomeCompanyEntity> data) {
        super(R.layout.item_company_content,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCompanyEntity item) {
        helper.setText(R.id.tv_name,item.getCompanyName());
        helper.setImageResource(R.id.iv_arrow,
                item.isExpanded()?R.mipmap.bottom_arrow:R.mipmap.right_arrow);
        // setGone shows ll_content when the flag is true and sets it to GONE otherwise, so
        // collapsed rows take no space.
        helper.setGone(R.id.ll_content,item.isExpanded());
        helper.setText(R.id.tv_url,item.getCompanyWebsite());
        helper.setText(R.id.tv_employee,item.getCompanySize());
        helper.setText(R.id.tv_location,item.getCompanyCity());
        LinearLayout llJob = helper.getView(R.id.ll_job);
        // Holders are recycled, so job rows left over from a previously bound company must be
        // cleared first. Without this, rows would pile up on every rebind.
        llJob.removeAllViews();
        List<JobEntity> jobs = item.getJobs();
        // A null or empty jobs list leaves ll_job empty.
        if(jobs!=null&&jobs.size()!=0){
            for(JobEntity job:jobs){
                // Inflating with a null parent means layout params declared on the row's root are
                // not applied; the row takes ll_job's defaults when it is added.
                View view=LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.item_company_content_job,null);
                ((TextView)view.findViewById(R.id.tv_title)).setText(job.getJobName());
                Button btApply = view.findViewById(R.id.bt_apply);
                // An already-applied job shows has_apply on a disabled button, so the listener
                // only fires for jobs not yet applied.
                btApply.setText(job.isApply()?R.string.has_apply:R.string.apply_now);
                btApply.setEnabled(!job.isApply());
                btApply.setOnClickListener(new ApplyClick(this, job));
                llJob.addView(view);
            }
        }
        helper.addOnClickListener(R.id.rl_title);
        helper.addOnClickListener(R.id.tv_name);
    }

    /**
     * Holds the adapter and the job for one apply button; the job is the object that gets posted.
     */
    static class ApplyClick implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final CompanyAdapter adapter;
        final JobEntity job;

        static {
            ajc$preClinit();
        }

        /**
         * Builds the static join point description for onClick once, at class initialisation, so
         * each click only has to create the dynamic JoinPoint.
         */
        private static void ajc$preClinit() {
            Factory factory;
            ajc$tjp_0 = (factory = new Factory("CompanyAdapter.java", ApplyClick.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.adapter.CompanyAdapter$ApplyClick",
                    "android.view.View", "v", "", "void"), 60);
        }

        ApplyClick(CompanyAdapter adapter, JobEntity job) {
            this.adapter = adapter;
            this.job = job;
        }

        /**
         * Real body of the click: posts this listener's job to EventBus subscribers. It runs only
         * when the closure is invoked.
         */
        static final void onClick_aroundBody0(ApplyClick listener, View view, JoinPoint point) {
            EventBus.getDefault().post(listener.job);
        }

        // The click is routed through the double-click aspect before the job is posted.
        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
                Object[] args = {this, view, point};
                // The closure carries {this, view, point}. The aspect decides whether to proceed,
                // and the job is posted only if it does.
                aspect.onClickListener(new ApplyClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class ApplyClickClosure extends AroundClosure {
        public ApplyClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // run ignores its argument and reads the array captured in the constructor, so the
            // order of that array must match what onClick builds.
            Object[] state = this.state;
            ApplyClick.onClick_aroundBody0((ApplyClick) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
