// Stand-in for Matisse 0.5.3: "original image" check callback of the builder.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
