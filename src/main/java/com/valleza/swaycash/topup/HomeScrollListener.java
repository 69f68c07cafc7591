/*
 * Toggles the fragment's back-to-top button on each scroll event: it shows when the list's last
 * item is completely visible and hides otherwise.
 */
package com.valleza.swaycash.topup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment) {

        this.homeFragment = homeFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // With 5 or fewer items the visibility is left unchanged. With 8 items, for example, the
        // button shows only while position 7 is completely in view.
        if (recyclerView.getAdapter().getItemCount() > 5) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // show the "back to top" button only when the last item is fully visible
            if (last != -1 && last == recyclerView.getAdapter().getItemCount() - 1) {
                homeFragment.flyTopView.setVisibility(View.VISIBLE);
            } else {
                homeFragment.flyTopView.setVisibility(View.GONE);
            }
        }
    }
}
