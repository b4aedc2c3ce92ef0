/*
 * Collects named parts for a multipart upload. The Builder turns plain values into text bodies and
 * files into file bodies, all kept in one map. build() hands that map to an instance, and getMap()
 * supplies it to a @PartMap call.
 */
package com.fentevex.app.ApiCalls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultipartParams {
    HashMap<String,RequestBody> map = new HashMap<>();

    private MultipartParams(Builder builder){
        this.map = builder.map;
    }

    public HashMap<String,RequestBody> getMap(){
        return this.map;
    }


    public static class Builder{
        HashMap<String,RequestBody> map = new HashMap<>();

        /**
         * Null values and values whose string form is empty are skipped, so no empty part is sent.
         */
        public Builder add(String key, Object value){
            if(value == null || String.valueOf(value).isEmpty())
                return this;
            map.put(key, RetrofitUtils.getRequestBodyFromString(String.valueOf(value)));
            return this;
        }

        public Builder addFile(String key, File file){
            if(file == null)
                return this;
            // Retrofit puts the key inside the Content-Disposition name, so appending this
            // fragment yields name="photo"; filename="a.jpg" for key photo and file a.jpg.
            map.put(key+"\"; filename=\""+file.getName(), RequestBody.create( MediaType.parse("Image/*"), file));
            return this;
        }

        public Builder addArrayOfFiles(String key, ArrayList<File> arrayOfFiles){
            if(arrayOfFiles == null || arrayOfFiles.size() == 0)
                return this;
            // Null entries are skipped. Because each key includes the file name, two files with
            // the same name under one key overwrite each other in the map.
            for(int cnt = 0; cnt<arrayOfFiles.size(); cnt++){
                if(arrayOfFiles.get(cnt) == null)
                    continue;
                map.put(key+"\"; filename=\""+arrayOfFiles.get(cnt).getName(), RequestBody.create( MediaType.parse(RetrofitUtils.getMimeType(arrayOfFiles.get(cnt))), arrayOfFiles.get(cnt)));
            }
            return this;
        }

        public MultipartParams build(){
            return new MultipartParams(this);
        }

    }
}
