/*
 * Callback that receives the SchoolEntity the user tapped in SchoolInfoPopupWindow's list.
 */
package com.selronex.emd.user.school;

import com.selronex.emd.user.bean.SchoolEntity;

public interface SchoolInfoClickListener {
    void onSelectedInfo(SchoolEntity entity);
}
