package com.dorvinia.util.wps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.dorvinia.util.ToastUtils;

/**
 * Opens a course document in the WPS app (checked for with StringUtils.checkWps), read-only or for
 * editing, and passes on WPS's broadcasts: a save hands back the stored path through doRequest, and
 * closing the document calls doFinish.
 */
public class WpsUtil {
    public static final String WPS_PACKAGE = "cn.wps.moffice_eng";
    private static final String ACTION_CLOSE = "cn.wps.moffice.file.close";
    private static final String ACTION_SAVE = "cn.wps.moffice.file.save";

    private final Context context;
    private final String title;
    private final String url;
    private final boolean editable;
    private final WpsInterface wpsInterface;
    private BroadcastReceiver receiver;

    public interface WpsInterface {
        void doRequest(String storePath);

        void doFinish();
    }

    /**
     * @param title    文档标题
     * @param url      文档地址
     * @param editable false 为只读打开
     */
    public WpsUtil(Context context, String title, String url, boolean editable, WpsInterface wpsInterface) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.editable = editable;
        this.wpsInterface = wpsInterface;
    }

    /**
     * 用WPS打开文档
     */
    public void openDocument() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(WPS_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenMode", editable ? "Normal" : "ReadOnly");
        intent.putExtra("SendCloseBroad", true);
        intent.putExtra("SendSaveBroad", true);
        intent.putExtra("ThirdPackage", context.getPackageName());
        try {
            registerReceiver();
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            unregisterReceiver();
            ToastUtils.showShort("无法打开" + title);
        }
    }

    private void registerReceiver() {
        unregisterReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (ACTION_SAVE.equals(intent.getAction())) {
                    wpsInterface.doRequest(intent.getStringExtra("CurrentPath"));
                } else {
                    unregisterReceiver();
                    wpsInterface.doFinish();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        filter.addAction(ACTION_SAVE);
        // WPS is another app, so the receiver must be exported where the platform asks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
