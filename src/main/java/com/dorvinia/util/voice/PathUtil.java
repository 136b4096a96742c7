package com.dorvinia.util.voice;

import android.content.Context;

import java.io.File;

/**
 * The folder that recorded voice clips go to, made once by the screen that records.
 */
public class PathUtil {
    private static final PathUtil instance = new PathUtil();
    private File voicePath;

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * 创建录音目录 files/parent/child
     */
    public void createDirs(String parent, String child, Context context) {
        voicePath = new File(new File(context.getFilesDir(), parent), child);
        voicePath.mkdirs();
    }

    public File getVoicePath() {
        return voicePath;
    }
}
