/*
 * Holds an API error, either parsed from a server error body or built from an HTTP code and
 * message. It gives callers a status code and a message, falling back across whichever fields the
 * server filled.
 */
package com.fentevex.app.ApiCalls;

public class APIError {

    private int statusCode;
    private String message;
    private String status;
    private String errorMessage;
    private String error;
    private Object data;

    public APIError(int statusCode, String message) {
        this.message = message;
        this.statusCode = statusCode;
    }

    private int code;
    private int status900 = 900;

    /**
     * Falls back from statusCode to code. When both are zero it stores 900 in statusCode, so later
     * calls also return 900.
     */
    public int getStatusCode() {
        if (statusCode == 0){
            if (code != 0){
                 return code;
            }else{
                statusCode = status900;
                return statusCode;
            }
        }
        return statusCode;
    }

    /**
     * Tries message, then error, then errorMessage, and finally a fixed text.
     */
    public String getMessage() {

        if (message == null) {
            if (error != null) {
                return error;
            }else if (errorMessage != null){
                return errorMessage;
            }
            return "Something went wrong. Please try again later";
        }
        return message;
    }
    
    public boolean isEmptyObject() {
        if(statusCode == 0 && code == 0 && message == null && error == null
        && errorMessage == null && status == null && data == null) {
            return true;
        }
        return false;
    }
}
