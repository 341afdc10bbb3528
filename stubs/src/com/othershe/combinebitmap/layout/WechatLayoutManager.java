// Stand-in for CombineBitmap 1.0.5 (com.othershe:combinebitmap, not served): the WeChat group-avatar
// grid. Up to 9 cells: 1 cell, 2x2 for 2-4, 3x3 for 5-9; rows are centred, and a short first row
// is centred on its own.
package com.othershe.combinebitmap.layout;

import android.graphics.Rect;

public class WechatLayoutManager {

    public WechatLayoutManager() {
    }

    /**
     * Cell of each of count images inside a size x size square with gap between and around cells.
     */
    public Rect[] layout(int size, int gap, int count) {
        Rect[] cells = new Rect[count];
        if (count <= 0) {
            return cells;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int cell = Math.max(1, (size - gap * (columns + 1)) / columns);
        int rows = (count + columns - 1) / columns;
        int top = (size - (rows * cell + (rows - 1) * gap)) / 2;
        int firstRow = count - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - (inRow * cell + (inRow - 1) * gap)) / 2;
            int y = top + row * (cell + gap);
            for (int col = 0; col < inRow; col++) {
                int x = left + col * (cell + gap);
                cells[index++] = new Rect(x, y, x + cell, y + cell);
            }
        }
        return cells;
    }
}
