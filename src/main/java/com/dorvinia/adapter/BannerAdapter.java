/*
 * Banner adapter for the images of a goods item: for each banner page, onBindView passes that
 * entry's image URL to Glide, which loads the picture into the page holder's ImageView.
 */
package com.dorvinia.adapter;

import com.bumptech.glide.Glide;
import com.dorvinia.bean.ShopMsgBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of a goods item's pictures (ShopMsgBean's image list).
 */
public class BannerAdapter extends BannerImageAdapter<ShopMsgBean.ImageListBean> {

    public BannerAdapter(List<ShopMsgBean.ImageListBean> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, ShopMsgBean.ImageListBean image, int position, int size) {
        Glide.with(holder.imageView).load(image.getImgUrl()).into(holder.imageView);
    }
}
