/*
 * Builds a chooser that lists each gallery and camera app found, then turns the activity result
 * into a Uri and copies images into files. Temp files come from getTempFile, which also stores the
 * newest one in the static imageFileTemp. getImageFromResult reads that field to tell a camera
 * result from a gallery one, so the state is shared across calls. A camera thumbnail is saved
 * through getUriFromBitmap, a gallery Uri is returned as is, and getFileFromUri copies any Uri's
 * bytes into a fresh temp file.
 */
package com.fentevex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.fentevex.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImagePicker {

    private static String mCurrentPhotoPath;
    /**
     * Newest file from getTempFile, or null when creation failed. Every getTempFile call replaces
     * it, including the calls made by getFileFromUri and getUriFromBitmap.
     */
    private static File imageFileTemp;
    private static final String TAG = "ImagePicker";

    public static Intent getPickImageIntent(AppCompatActivity activity) {
        List<Intent> intentList = new ArrayList<>();

        // Taking Photo from Gallery
        Intent galIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intentList = addIntentsToList(activity, intentList, galIntent);


        // Taking Photo from Camera
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Camera targets come after gallery ones, so when a camera app exists the chooser's main
        // intent is the last camera target. The result stays null when neither action resolves.
        intentList = addIntentsToList(activity, intentList, photoIntent);

        Intent mainIntent = null;
        if (intentList.size() > 0) {
            // the last intent is launched through the chooser, the others are offered as initial intents
            mainIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), activity.getString(R.string.pick_image_intent_text));
            Parcelable[] listIntent = intentList.toArray(new Parcelable[]{});

            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, listIntent);
        }
        return mainIntent;
    }


    /**
     * Adds one copy of the intent per resolving activity, each pinned to that activity's package,
     * so the chooser lists apps one by one. The list passed in is changed in place and returned.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    /**
     * With no data Uri the result is taken as camera output and the thumbnail Bitmap in the "data"
     * extra is written to a new file. Returns null unless resultCode is RESULT_OK, when a camera
     * result carries no thumbnail, or when the thumbnail can't be saved.
     */
    public static Uri getImageFromResult(Context context, int resultCode,
                                         Intent imageReturnedIntent) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        Uri outputFileUri = null;
        File imageFile = imageFileTemp;
        if (resultCode == Activity.RESULT_OK) {
            boolean isCamera = true;
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null){
                // A data Uri counts as camera output only if its text contains the last temp
                // file's path. With imageFileTemp null, every data Uri is treated as a gallery
                // pick.
                isCamera = imageFile != null && imageReturnedIntent.getData().toString().contains(imageFile.toString());
            }

            if (isCamera) {     // camera
                // These null checks matter because isCamera is also true when no intent came back
                // at all.
                Bitmap bitmap = imageReturnedIntent == null || imageReturnedIntent.getExtras() == null ? null
                        : (Bitmap) imageReturnedIntent.getExtras().get("data");
                outputFileUri = bitmap == null ? null : getUriFromBitmap(bitmap, context);
            } else {            // album
                outputFileUri = imageReturnedIntent == null ? null
                        : imageReturnedIntent.getData();
            }
        }
        return outputFileUri;
    }

    /**
     * Copies the picked image into a new temp file, so it can be sent as a file part. Returns null
     * when the image can't be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        // If getTempFile returned null or the resolver gives no stream, the exception is caught
        // and null is returned. A temp file already created stays on disk.
        File file = getTempFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Uri getUriFromBitmap(Bitmap bitmap, Context context) {
        File file = getTempFile(context);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect. The whole image is encoded in
        // memory before it is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bitmapdata);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // A file: Uri for the saved PNG, the same file now held in imageFileTemp.
        return Uri.fromFile(file);
    }

    public static File getTempFile(Context context) {
        // Names carry a timestamp to the second, and createTempFile adds random characters before
        // ".png", so two calls in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when shared storage is unavailable. createTempFile
        // then falls back to the system temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir!=null && !storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".png",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (image != null) {
            mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        }
        imageFileTemp = image;
        return image;
    }


}
