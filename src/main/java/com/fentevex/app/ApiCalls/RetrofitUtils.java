/*
 * Small helpers for Retrofit multipart requests: text parts made from strings, and a content type
 * for files.
 */
package com.fentevex.app.ApiCalls;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtils {

    public static RequestBody getRequestBodyFromString(String value) {
        // The part is typed text/plain, so the server reads it as an ordinary string field.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Guessed from the file name; "application/octet-stream" when the extension is unknown.
     */
    public static String getMimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
