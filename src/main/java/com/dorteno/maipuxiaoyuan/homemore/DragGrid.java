/*
 * A GridView that handles drag reordering itself, using DragAdapter.selectedPos as the drag state.
 * A long press on a named item sets that state. While it is set, onTouchEvent bypasses normal
 * GridView scrolling and clicks and moves the item to whatever movable cell is under the finger.
 * On UP or CANCEL the state is cleared. The adapter must be a DragAdapter over ChannelItem.
 */
package com.dorteno.maipuxiaoyuan.homemore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 可拖动排序的功能网格：长按一个功能拿起它，拖到别的格子上就换到那里，松手放下。
 * 没有名称的格子 (首页的"添加") 不能拿起，也不会被挤动
 */
public class DragGrid extends GridView {

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!movable(position)) {
                    // Returning false lets a long press on a nameless item fall through to normal
                    // handling.
                    return false;
                }
                DragAdapter.selectedPos = position;
                ((DragAdapter) getAdapter()).notifyDataSetChanged();
                return true;
            }
        });
    }

    private boolean movable(int position) {
        // pointToPosition gives INVALID_POSITION when the finger is between items or outside them.
        return position != INVALID_POSITION
                && !TextUtils.isEmpty(((ChannelItem) getAdapter().getItem(position)).getName());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (DragAdapter.selectedPos == -1) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Passing over a cell several positions away shifts every item in between by one.
                if (to != DragAdapter.selectedPos && movable(to)) {
                    ((DragAdapter) getAdapter()).move(DragAdapter.selectedPos, to);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                DragAdapter.selectedPos = -1;
                ((DragAdapter) getAdapter()).notifyDataSetChanged();
                break;
        }
        // Returns true while dragging so that the rest of the gesture keeps coming here.
        return true;
    }
}
