/*
 * Displays two images loaded from fixed URLs and reloads them on every onResume. Tapping either
 * image opens ImagePreview at that image's index. The preview receives the SparseArray of source
 * views and a URI list built in the same order, so index 0 pairs iv_image with IMAGE_URL and index
 * 1 pairs iv_image2 with IMAGE_URL2.
 */
package com.dorvinia.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.util.imagewatcher.ImagePreview;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CeShiImagviewActivity extends BaseActivity {
    private static final String IMAGE_URL = "https://files.example/"
            + "test/sample-image.png";
    private static final String IMAGE_URL2 = "https://files.example/"
            + "test/sample-image.png";
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_image2)
    ImageView iv_image2;
    ImagePreview imagePreview;
    /**
     * Keys 0 and 1 must match the positions passed to preview and the order of the URI list, or
     * the preview would open from the wrong view.
     */
    SparseArray<ImageView> sparseArray = new SparseArray<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(0);
            }
        });

        iv_image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(1);
            }
        });
        // The preview helper is bound to this activity and created in initView, before any tap can
        // call preview.
        imagePreview = new ImagePreview(CeShiImagviewActivity.this);
        sparseArray.put(0, iv_image);
        sparseArray.put(1, iv_image2);
    }

    private void preview(int selectedPosition) {
        // The URI list is rebuilt on every tap, in the same order as the SparseArray keys.
        List<Uri> list = new ArrayList<>();
        list.add(Uri.parse(IMAGE_URL));
        list.add(Uri.parse(IMAGE_URL2));
        // The tapped view is looked up by its position and passed along with the full view map and
        // URI list.
        imagePreview.show(sparseArray.get(selectedPosition), sparseArray, list);
    }

    private void loadImage() {
        Glide.with(this)
                .load(IMAGE_URL)
                .into(iv_image);
        Glide.with(this)
                .load(IMAGE_URL2)
                .into(iv_image2);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initView refreshes both images each time the screen
        // returns to the foreground.
        loadImage();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_ceshi;
    }
}
