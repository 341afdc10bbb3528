package com.selronex.emd.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.selronex.emd.utils.view.LoadListener;
import com.selronex.emd.utils.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Base of every screen: setContentView(getLayoutId()), ButterKnife, then init(savedInstanceState).
 * A screen that declares @Subscribe methods is registered on the default EventBus before init and
 * unregistered in onDestroy. Setting mReLoad makes the next onResume call onReLoad().
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadListener {

    protected Context mContext;
    /**
     * Set it (e.g. from an event) to have onReLoad() run on the next onResume.
     */
    protected boolean mReLoad;

    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Not unbound: screens still use their bound views after super.onDestroy().
        ButterKnife.bind(this);
        onViewBound(savedInstanceState);
        // Registered once the views are bound and before init, so events posted while the
        // screen sets itself up (e.g. by its holders) reach it too.
        registerEventBus(this);
        init(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs after the views are bound and before init; the toolbar bases set up the toolbar here.
     */
    protected void onViewBound(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReLoad) {
            onReLoad();
        }
    }

    /**
     * Called from onResume while mReLoad is set. Subclasses reload their data after super.
     */
    protected void onReLoad() {
        mReLoad = false;
    }

    /**
     * 状态栏颜色
     *
     * @param isLight true: 白色状态栏, 深色图标; false: 主题色状态栏, 浅色图标
     */
    protected void setStatusBarColor(boolean isLight) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isLight) {
            window.setStatusBarColor(Color.WHITE);
        }
        setLightStatusBar(isLight);
    }

    /**
     * Dark status bar icons on a light background when light is true.
     */
    protected void setLightStatusBar(boolean light) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 返回: the screen may consume it in onBackEvent(), otherwise it closes (reversing a shared
     * element transition it was opened with). It finishes rather than passing the back to the
     * system, which would only move a launcher-root screen's task to the background.
     */
    public void onBack() {
        if (!onBackEvent()) {
            finishAfterTransition();
        }
    }

    /**
     * @return true when the screen handled the back itself and must stay open
     */
    protected boolean onBackEvent() {
        return false;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onStartLoad() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.createDialog(this, null);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void onStopLoad() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        onStopLoad();
        unregisterEventBus(this);
        super.onDestroy();
    }

    /**
     * Registers subscriber on the default bus when its class declares a public @Subscribe method
     * (EventBus throws for a class without one) and it is not registered yet.
     */
    static void registerEventBus(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber) && hasSubscribeMethod(subscriber.getClass())) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                Logger.e(e, "EventBus register failed");
            }
        }
    }

    /**
     * Subclasses may have unregistered themselves already, so this checks first.
     */
    static void unregisterEventBus(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    static boolean hasSubscribeMethod(Class<?> clazz) {
        while (clazz != null) {
            String name = clazz.getName();
            // Framework classes have no subscribers, the same classes EventBus skips.
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                return false;
            }
            try {
                for (Method method : clazz.getDeclaredMethods()) {
                    // The methods EventBus accepts: public, not static, one parameter.
                    int modifiers = method.getModifiers();
                    if (method.isAnnotationPresent(Subscribe.class) && Modifier.isPublic(modifiers)
                            && !Modifier.isStatic(modifiers) && method.getParameterTypes().length == 1) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                // A class whose methods cannot be read (missing optional types) is skipped.
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
