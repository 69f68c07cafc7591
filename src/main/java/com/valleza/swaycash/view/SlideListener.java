package com.valleza.swaycash.view;

/**
 * Callback for sliding across pages; receives the index of the reached page.
 */
public interface SlideListener {
    /**
     * When the slider cross a new page,
     * onSlideChange will be called.
     * @param which: target index
     */
    public void onSlideChange(int which);
}
