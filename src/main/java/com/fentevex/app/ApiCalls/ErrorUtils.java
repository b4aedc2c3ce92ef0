/*
 * Turns an unsuccessful Retrofit response into an APIError, using RestClient's Retrofit converter
 * to parse the error body.
 */
package com.fentevex.app.ApiCalls;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    private static int status900 = 900;

    public static  APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter =
                RestClient.getRetrofitBuilder()
                        .responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        // With no error body, or when parsing throws, the error is built from the HTTP code and
        // message. In the parse-failure case, code 0 becomes 900 and an empty message becomes a
        // fixed text.
        try {
            if (response.errorBody() != null) {
                error = converter.convert(response.errorBody());
            }else{
                error = new APIError(response.code(), response.message());
            }
        } catch (Exception e) {
            error = new APIError(response.code() != 0 ? response.code() : status900,
                    response.message() != null && !response.message().isEmpty() ? response.message() : "Something went wrong. Please try again later");
        }
        return error;
    }
}
