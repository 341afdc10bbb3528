package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator: where one title sits in the navigator, its whole box and its
 * content (text) box, in the title container's coordinates.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }

    public int contentHeight() {
        return mContentBottom - mContentTop;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }

    public int verticalCenter() {
        return mTop + height() / 2;
    }

    /**
     * The box of index; one past either end is imagined by repeating the end box's width, so an
     * indicator can slide off the last title.
     */
    public static PositionData at(java.util.List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        PositionData result = new PositionData();
        PositionData base;
        int offset;
        if (index < 0) {
            offset = index;
            base = list.get(0);
        } else {
            offset = index - list.size() + 1;
            base = list.get(list.size() - 1);
        }
        result.mLeft = base.mLeft + offset * base.width();
        result.mTop = base.mTop;
        result.mRight = base.mRight + offset * base.width();
        result.mBottom = base.mBottom;
        result.mContentLeft = base.mContentLeft + offset * base.width();
        result.mContentTop = base.mContentTop;
        result.mContentRight = base.mContentRight + offset * base.width();
        result.mContentBottom = base.mContentBottom;
        return result;
    }
}
