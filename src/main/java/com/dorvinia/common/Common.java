package com.dorvinia.common;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.base.BaseApplication;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.util.imagewatcher.ImagePreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared helpers: colours, sizes, the picture viewer, and the picture grids of the forms (picture
 * tiles followed by one "add" tile).
 */
public class Common {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorId);
    }

    public static int dipToPx(int dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Opens the full-screen viewer on one picture.
     */
    public static void pictureViewer(Context context, String url) {
        ImageView from = new ImageView(context);
        SparseArray<ImageView> group = new SparseArray<>();
        group.put(0, from);
        new ImagePreview((FragmentActivity) context).show(from, group, Collections.singletonList(Uri.parse(url)));
    }

    /**
     * Keeps one "add" tile at the end of a picture grid, e.g. after a picture was removed.
     */
    public static void changeImageState(List<PictureSelectorBean> list) {
        if (list.isEmpty() || !list.get(list.size() - 1).isAdd()) {
            list.add(new PictureSelectorBean().setAdd(true));
        }
    }

    /**
     * For the grids of up to six pictures: the "add" tile goes once six pictures are in, and comes
     * back below six.
     */
    public static void changeImageStates(List<PictureSelectorBean> list) {
        if (setPicList(list).size() >= 6) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).isAdd()) {
                    list.remove(i);
                }
            }
        } else {
            changeImageState(list);
        }
    }

    /**
     * Shows the grid again after a picked picture was put into its tile.
     */
    public static void savePic(BaseQuickAdapter adapter, PictureSelectorBean item) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the tile of a picked picture again.
     */
    public static void savePic1(BaseQuickAdapter adapter, PictureSelectorBean item) {
        adapter.notifyItemChanged(adapter.getData().indexOf(item));
    }

    /**
     * The picture URLs of a grid, the "add" tiles left out.
     */
    public static List<String> setPicList(List<PictureSelectorBean> list) {
        List<String> urls = new ArrayList<>();
        for (PictureSelectorBean bean : list) {
            if (!bean.isAdd()) {
                urls.add(bean.getUrl());
            }
        }
        return urls;
    }
}
