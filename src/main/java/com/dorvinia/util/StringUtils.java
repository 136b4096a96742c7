/*
 * Small helpers for text and pictures: copying to the clipboard, wrapping rich text in HTML,
 * saving a bitmap to the album, masking a phone number, and checking for the WPS app. The
 * clipboard and save helpers report their outcome with a toast.
 */
package com.dorvinia.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.dorvinia.util.wps.WpsUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;

public class StringUtils {

    /**
     * 复制到剪贴板
     */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort("复制成功");
    }

    /**
     * 富文本外包一层html，图片按屏宽缩放
     */
    public static String getHtmlData(String bodyHTML) {
        // The viewport sets the page to the device width, and the style shrinks any wider image to
        // fit it.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // save2Album returns null on failure, which selects the failure toast.
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showShort("保存成功");
        } else {
            ToastUtils.showShort("保存失败");
        }
    }

    /**
     * 手机号中间四位隐藏，如 138****5678
     */
    public static String settingphone(String phone) {
        // Null or shorter input comes back unchanged; a longer number keeps everything from index
        // 7, so a 12-digit number ends with five visible digits.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 是否安装了WPS
     */
    public static boolean checkWps() {
        // Checks the package name held in WpsUtil.
        return AppUtils.isAppInstalled(WpsUtil.WPS_PACKAGE);
    }
}
