/*
 * Banner adapter over plain image URLs: each page's URL goes straight to Glide, which loads it
 * into that page holder's ImageView. The list given to the constructor supplies the pages.
 */
package com.dorvinia.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of a lot's pictures, one image URL each.
 */
public class LotsAdapter extends BannerImageAdapter<String> {

    public LotsAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        Glide.with(holder.imageView).load(url).into(holder.imageView);
    }
}
