/*
 * File helpers for the camera flow: building timestamped image or video paths in a chisha folder
 * on external storage, turning a File into a file Uri, deleting files recursively and checking
 * whether external storage is mounted.
 */
package com.dranobex.chisha.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils
{

    public static Uri getOutputUri(File file)
    {
        return Uri.fromFile(file);
    }

    // type 0 creates an image file, type 1 a video file
    public static File getOutputFile(int type)
    {
        File file = null;
        File chishaDir = new File(Environment.getExternalStorageDirectory(),
                "chisha");
        // Returns null when the folder neither exists nor can be created, and also for any type
        // other than 0 or 1.
        if (chishaDir.exists() || chishaDir.mkdir())
        {
            // Names have one-second resolution, so two calls within the same second get the same
            // path.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());

            switch (type)
            {
            case 0:
                file = new File(chishaDir.getPath() + File.separator + "IMG_"
                        + timeStamp + ".jpg");
                break;
            case 1:
                file = new File(chishaDir.getPath() + File.separator + "VID_"
                        + timeStamp + ".mp4");
                break;
            }

        }
        return file;
    }

    public static void deleteFile(File file)
    {
        if (file.exists())
        {
            if (file.isFile())
            {
                file.delete();
            }
            else if (file.isDirectory())
            {
                // Files are removed at every depth, but the directories themselves, including this
                // one, are left in place.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; ++i)
                {
                    deleteFile(files[i]);
                }
            }
        }
    }

    public static boolean isSDCardExist()
    {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

}
