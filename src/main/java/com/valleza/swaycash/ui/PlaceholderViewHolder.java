/*
 * Minimal RecyclerView holder that exposes its item view through a public field and looks up no
 * children.
 */
package com.valleza.swaycash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public View view;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
