package com.selronex.emd.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.selronex.emd.R;

/**
 * Screen with a toolbar (R.id.toolbar) and a centred title (R.id.tv_title), both bound by
 * ToolbarActivity_ViewBinding. The toolbar serves as the action bar, so onCreateOptionsMenu and
 * onOptionsItemSelected work as usual; its navigation icon runs onBack().
 */
public abstract class ToolbarActivity extends BaseActivity {

    /**
     * backIcon() values.
     */
    public static final int BACK_DEFAULT = 0;
    public static final int BACK_WHITE = 1;
    public static final int BACK_GREY = 2;
    public static final int BACK_BLACK = 3;

    protected Toolbar mToolbar;
    protected TextView mTvTitle;

    @Override
    protected void onViewBound(Bundle savedInstanceState) {
        super.onViewBound(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        if (mToolbar == null) {
            return;
        }
        // The title is shown in mTvTitle, so the toolbar's own title stays empty.
        mToolbar.setTitle("");
        if (mTvTitle != null) {
            setTitle(mTvTitle);
        }
        if (getSupportActionBar() == null) {
            try {
                setSupportActionBar(mToolbar);
            } catch (IllegalStateException e) {
                // The theme already supplies an action bar; the toolbar then works on its own.
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        Drawable icon = getBackIcon(backIcon());
        if (icon != null) {
            mToolbar.setNavigationIcon(icon);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
    }

    /**
     * Lets a screen fill its title view before init.
     */
    protected void setTitle(TextView tvTitle) {
    }

    /**
     * 返回按钮样式: BACK_WHITE (深色标题栏), BACK_GREY, BACK_BLACK; BACK_DEFAULT is dark grey.
     */
    protected int backIcon() {
        return BACK_DEFAULT;
    }

    private Drawable getBackIcon(int type) {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.black_back);
        if (drawable == null) {
            return null;
        }
        int tint;
        switch (type) {
            case BACK_WHITE:
                tint = Color.WHITE;
                break;
            case BACK_GREY:
                tint = Color.parseColor("#FF666666");
                break;
            case BACK_BLACK:
                return drawable;
            default:
                tint = Color.parseColor("#FF333333");
                break;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, tint);
        return drawable;
    }

    /**
     * Activity titles set in code go to the centred title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
