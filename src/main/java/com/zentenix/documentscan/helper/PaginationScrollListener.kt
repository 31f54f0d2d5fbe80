/*
 * Grid scroll listener that asks the subclass to load the next page when the scroll state changes
 * while the last item is visible. The subclass's loading and last-page flags block repeat or
 * pointless requests.
 */
package com.zentenix.documentscan.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(private val gridLayoutManager: GridLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val visibleItemCount = gridLayoutManager.childCount
        val totalItemCount = gridLayoutManager.itemCount
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
        if (!isLoading && !isLastPage) {
            // Position -1 means nothing is visible. For example, 10 visible items starting at 30
            // out of 40 gives 40 >= 40, so a load starts.
            if ((firstVisibleItemPosition >= 0)
                and (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
            ) {
                loadMoreItem()
            }
        }
    }

    abstract fun loadMoreItem()
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean
}
