/*
 * Writes and reads short text files in the app's private file directory, always as UTF-8.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把短文本存成应用私有目录下的小文件 (sid.txt、classuid.txt ...)
 */
public class FileUtils {
    public static void save(Context context, String content, String name) {
        // MODE_PRIVATE replaces any existing content. A null string writes an empty file, and
        // write errors are only logged.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 文件内容；文件不存在时抛出 IOException */
    public static String read(Context context, String name) throws IOException {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Collects the whole file in 1 KB chunks before decoding, so multibyte characters
            // split across chunks still decode correctly.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
