/*
 * Single-method interface whose annotation passes ImageActivity to the double-click library's
 * ACancelActivity setting.
 */
package com.selronex.emd.utils.image;

import com.selronex.emd.utils.view.ImageActivity;
import com.liys.doubleclicklibrary.annotation.ACancelActivity;

public interface UnifiedDoubleClick {

    @ACancelActivity(activitys = {ImageActivity.class})
    void cancelActivity();
}
