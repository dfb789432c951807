/*
 * Adapts a vertical RecyclerView to the fast scroller. It forwards the list's draw, scroll and
 * touch events to the callbacks the scroller registers, and converts between the scroller's pixel
 * offsets and adapter positions. Range and offset are estimated from the span count and the
 * decorated height of the first child on screen. scrollTo reverses the same arithmetic, so an
 * offset read from getScrollOffset scrolls back to the same place. For any other layout manager,
 * or with nothing laid out, getFirstChild yields null and each measurement falls back to 0, null
 * or no action.
 */
package com.ixlezo.pokememory.customPackages.fastscroll;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.FastScroller;
import me.zhanghai.android.fastscroll.Predicate;
import me.zhanghai.android.fastscroll.PopupTextProvider;

/**
 * {@link FastScroller.ViewHelper} for a vertical RecyclerView with a linear or grid layout
 * manager. All rows are taken to be as tall as the first one on screen, so the scroll range and
 * offset are measured in rows of that height.
 */
class RecyclerViewHelper implements FastScroller.ViewHelper {

    @NonNull
    private final RecyclerView mView;
    @Nullable
    private final PopupTextProvider mPopupTextProvider;
    /**
     * Reused by getScrollOffset and getRowHeight; its contents only mean something straight after
     * getDecoratedBoundsWithMargins fills it.
     */
    private final Rect mTempRect = new Rect();

    public RecyclerViewHelper(@NonNull RecyclerView view,
                              @Nullable PopupTextProvider popupTextProvider) {
        mView = view;
        mPopupTextProvider = popupTextProvider;
    }

    @Override
    public void addOnPreDrawListener(@NonNull Runnable onPreDraw) {
        // Decorations draw before the items and the overlay, so the scrollbar is placed in time.
        mView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
                // Runs on every drawn frame, so the scrollbar is repositioned even on frames with
                // no scroll event.
                onPreDraw.run();
            }
        });
    }

    @Override
    public void addOnScrollChangedListener(@NonNull Runnable onScrollChanged) {
        mView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onScrollChanged.run();
            }
        });
    }

    @Override
    public void addOnTouchEventListener(@NonNull Predicate<MotionEvent> onTouchEvent) {
        mView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView,
                                                 @NonNull MotionEvent event) {
                // Returning true claims the gesture: the RecyclerView then sends the rest of it to
                // onTouchEvent below instead of to its children or its own scrolling.
                return onTouchEvent.test(event);
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView,
                                     @NonNull MotionEvent event) {
                // The predicate's result is dropped because this callback returns nothing, but it
                // still has to see each remaining event of a claimed gesture.
                onTouchEvent.test(event);
            }
        });
    }

    @Override
    public int getScrollRange() {
        int rowHeight = getRowHeight();
        if (rowHeight == 0) {
            return 0;
        }
        // Example: 100 items with 3 spans give 34 rows; at 120 px per row with 16 px padding above
        // and below, the range is 16 + 4080 + 16 = 4112.
        return mView.getPaddingTop() + getRowCount() * rowHeight + mView.getPaddingBottom();
    }

    @Override
    public int getScrollOffset() {
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return 0;
        }
        // Layout position, not adapter position, so the row matches what is on screen while
        // adapter updates are pending.
        int position = mView.getChildLayoutPosition(firstChild);
        if (position == RecyclerView.NO_POSITION) {
            return 0;
        }
        mView.getDecoratedBoundsWithMargins(firstChild, mTempRect);
        int row = position / getSpanCount();
        // A partly hidden first row has a negative top, so subtracting it adds the hidden part.
        // Example: position 7 with 3 spans is row 2; height 120, top -30 and padding 16 give 16 +
        // 240 + 30 = 286.
        return mView.getPaddingTop() + row * mTempRect.height() - mTempRect.top;
    }

    @Override
    public void scrollTo(int offset) {
        LinearLayoutManager layoutManager = getLayoutManager();
        int rowHeight = getRowHeight();
        if (layoutManager == null || rowHeight == 0) {
            return;
        }
        // Stops any running fling first, or it would keep moving the list away from the requested
        // offset.
        mView.stopScroll();
        // The offset counts from the top padding, while the layout manager's offset is measured
        // from below it.
        int offsetInRows = offset - mView.getPaddingTop();
        // Offsets inside the top padding give a negative offsetInRows; clamping to row 0 keeps the
        // position valid and leaves the negative remainder in offsetInRow.
        int row = Math.max(0, offsetInRows / rowHeight);
        int offsetInRow = offsetInRows - row * rowHeight;
        // Jumps to the first item of the row. Example: offset 286 with padding 16 gives row 2 and
        // offsetInRow 30, so item 6 is placed with offset -46, its top 30 px above the view, which
        // is what getScrollOffset read.
        layoutManager.scrollToPositionWithOffset(row * getSpanCount(),
                -offsetInRow - mView.getPaddingTop());
    }

    @Nullable
    @Override
    public String getPopupText() {
        View firstChild = getFirstChild();
        if (mPopupTextProvider == null || firstChild == null) {
            return null;
        }
        // Adapter position, because the provider indexes the adapter's data; while changes are
        // pending it can be NO_POSITION, and then null is returned.
        int position = mView.getChildAdapterPosition(firstChild);
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return mPopupTextProvider.getPopupText(position);
    }

    /** The layout manager, or null when it is not a vertical linear or grid one. */
    @Nullable
    private LinearLayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = mView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.getOrientation() != RecyclerView.VERTICAL) {
            return null;
        }
        return linearLayoutManager;
    }

    private int getSpanCount() {
        RecyclerView.LayoutManager layoutManager = mView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass getLayoutManager; any other
        // accepted layout counts as one item per row.
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private int getRowCount() {
        RecyclerView.Adapter<?> adapter = mView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int spanCount = getSpanCount();
        // Ceiling division: 10 items with 3 spans give (10 + 2) / 3 = 4 rows.
        return (adapter.getItemCount() + spanCount - 1) / spanCount;
    }

    /** Height of the first row on screen with its decorations and margins, or 0 if none. */
    private int getRowHeight() {
        View firstChild = getFirstChild();
        if (firstChild == null) {
            return 0;
        }
        mView.getDecoratedBoundsWithMargins(firstChild, mTempRect);
        return mTempRect.height();
    }

    @Nullable
    private View getFirstChild() {
        // getChildAt(0) is taken as the topmost row; the layout-manager check makes every caller
        // fall back for unsupported layouts.
        if (getLayoutManager() == null || mView.getChildCount() == 0) {
            return null;
        }
        return mView.getChildAt(0);
    }
}
