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
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.imagewatcher.ImagePreview;
import com.google.gson.JsonElement;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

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
     * Uploads the picture picked into a tile (its local path in the tile's url) and puts the
     * server's URL in its place; the grid shows the tile at once and again after the upload.
     */
    public static void savePic(BaseQuickAdapter adapter, PictureSelectorBean item) {
        upload(item, adapter::notifyDataSetChanged);
    }

    /**
     * As savePic, refreshing only the changed tile.
     */
    public static void savePic1(BaseQuickAdapter adapter, PictureSelectorBean item) {
        upload(item, () -> adapter.notifyItemChanged(adapter.getData().indexOf(item)));
    }

    private static void upload(PictureSelectorBean item, Runnable show) {
        show.run();
        File file = CompressHelper.getDefault(BaseApplication.getContext()).compressToFile(new File(item.getUrl()));
        OkGo.<String>post("https://server.example/zanWebapp/careu/app/file/upload").tag("OkUtil")
                .params("file", file).isMultipart(true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonElement data = GsonUtil.GsonJsonObject(response.body()).get("data");
                        if (data == null || data.isJsonNull()) {
                            return;
                        }
                        item.setUrl(data.getAsString());
                        show.run();
                    }
                });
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
