/*
 * Popup that lists SchoolEntity choices at full width and reports the one tapped. The constructor
 * finds rc_list inside the given content view, which must contain it, and fills the list through a
 * SchoolInfoAdapter. A row tap hands that row's entity to the listener and then dismisses the
 * popup.
 */
package com.selronex.emd.user.school;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;
import com.selronex.emd.user.bean.SchoolEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SchoolInfoPopupWindow extends PopupWindow {


    public SchoolInfoPopupWindow(View contentView, List<SchoolEntity> list, SchoolInfoClickListener listener) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        RecyclerView rcList = contentView.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        SchoolInfoAdapter adapter = new SchoolInfoAdapter(list);
        rcList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads from the adapter's own data, so index i matches the row that was tapped;
                // this list has no header to offset it.
                SchoolEntity entity = (SchoolEntity) adapter.getData().get(i);
                listener.onSelectedInfo(entity);
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                dismiss();
            }
        });
    }
}
