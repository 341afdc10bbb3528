/*
 * Copies the course invite code to the clipboard, with each tap routed through the AspectJ
 * double-click aspect. onClick builds a join point from the static part and wraps the listener,
 * view and join point in a CopyCodeClosure. The aspect then decides whether to run it, and when it
 * does, copyCode reads the activity's mCode.
 */
package com.selronex.emd.user.proxy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selronex.emd.utils.ToastUtils;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CopyCodeListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by every listener instance when it makes a
     * join point.
     */
    private static JoinPoint.StaticPart sOnClickPart = null;

    private final BuyCourseActivity activity;

    static {
        initStaticPart();
    }

    // 生成onClick方法执行的切点信息
    private static void initStaticPart() {
        Factory factory = new Factory("BuyCourseActivity.java", CopyCodeListener.class);
        sOnClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.proxy.CopyCodeListener",
                        "android.view.View", "v", "", "void"), 113);
    }

    CopyCodeListener(BuyCourseActivity activity) {
        this.activity = activity;
    }

    static void copyCode(CopyCodeListener clickListener, View v, JoinPoint joinPoint) {
        // The clipboard service is taken from the clicked view's context.
        ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("code", clickListener.activity.mCode));
        // After the code is placed on the clipboard, the user gets a short confirmation.
        ToastUtils.showShort(v.getContext(), "已复制到粘贴板");
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(sOnClickPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            // The order here must match the indices that CopyCodeClosure.run reads.
            Object[] args = {this, v, joinPoint};
            //经防双击切面调用具体的方法
            aspect.onClickListener(new CopyCodeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is thrown again unchanged, including checked ones.
            throw rethrow(throwable);
        }
    }

    // 将异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown without a wrapper or a
        // checked-exception declaration.
        throw (T) thrown;
    }
}
