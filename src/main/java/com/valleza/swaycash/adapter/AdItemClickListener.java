/*
 * Callback through which a feed adapter passes a row click and its position.
 */
package com.valleza.swaycash.adapter;

import android.view.View;

public interface AdItemClickListener {
    void onItemClick(View view, int position);
}
