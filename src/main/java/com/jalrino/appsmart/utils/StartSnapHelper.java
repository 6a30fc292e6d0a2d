/*
 * Snaps a RecyclerView so the item nearest the start edge lines up with the start padding, rather
 * than with the center as in LinearSnapHelper. findSnapView picks that item through getStartView,
 * and calculateDistanceToFinalSnap returns how far to scroll so its decorated start meets the
 * padding edge. For layout managers that are not a LinearLayoutManager, findSnapView falls back to
 * LinearSnapHelper's choice. Orientation helpers are created lazily and cached.
 */
package com.jalrino.appsmart.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 不需要传入初始化recycleview的方向
 * 它会按绑定时布局的方向来初始化
 * 注意，若要使用LinearLayoutManager设置为reverseLayout为true的情况
 * 请修改此和LinearSnapHelper中相关方向的类。
 */
public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;
    /**
     * Only delegates to the parent; this override adds no behaviour.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the horizontal scroll and out[1] the vertical one; an axis that cannot scroll
        // gets 0. For example, a decorated start of 30 px with start padding of 10 px gives 20,
        // which scrolls the view back to the padding edge.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            //水平滚动的时候，distanceToStart方法会返回位于目标view和start边缘的距离
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            //垂直滚动的时候，distanceToStart方法会返回位于目标view和start边缘的距离
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Finds the view which represents the start of the RecyclerView.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {

        // GridLayoutManager extends LinearLayoutManager, so grids also take this start-based path.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * Negative when the view is partly scrolled past the start edge, positive when it lies after
     * it.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        //返回位于目标view和start之间的距离
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * Return the child view that is currently closest to the start of this parent.
     * 返回最接近当前start的view
     * @param layoutManager The {@link RecyclerView.LayoutManager} associated with the attached {@link RecyclerView}.
     * @param helper The relevant {@link OrientationHelper} for the attached {@link RecyclerView}.
     * @return the child view that is currently closest to the start of this parent.
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);

            //拿到第一个看到的view
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

            // Once the last item is fully visible, no snap view is returned, so the end of the
            // list is not pulled back to align an item's start.
            final boolean isLastItem = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1);

            if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            // Worked example: a 200 px item whose decorated end is at 120 px stays the snap
            // target, since 120 ≥ 100. At 80 px, the next item is chosen instead.
            View child = layoutManager.findViewByPosition(firstVisiblePosition);
            //child的end至少显示了尺寸的一半则返回它，否则返回下一个
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    return layoutManager.findViewByPosition(firstVisiblePosition + 1);
                }
            }
        }

        // Reached only for layout managers that are not linear; it returns LinearSnapHelper's
        // center-based choice, not a start view.
        return super.findSnapView(layoutManager);
    }


    //拿到垂直helper
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Cached, and rebuilt when the layout manager is no longer the one it measures.
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }
    //拿到水平helper
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
