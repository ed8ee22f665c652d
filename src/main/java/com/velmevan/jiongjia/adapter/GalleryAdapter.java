package com.velmevan.jiongjia.adapter;

/**
 * Home banner gallery. Only its click callback is used.
 */
public class GalleryAdapter {

    public interface CurrentItemClickListener {
        void onCurrentItemClickListener(int currentItem);
    }
}
