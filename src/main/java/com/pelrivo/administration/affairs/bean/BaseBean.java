/*
 * Generic response envelope holding a success flag, a result code and message, and a payload of
 * type T. Only getters are declared, so the fields are filled without these methods.
 */
package com.pelrivo.administration.affairs.bean;

public class BaseBean<T> {

    private boolean success;
    private String resultCode;
    private String resultMessage;
    private T resultData;

    public boolean isSuccess() {
        return success;
    }


    public String getResultCode() {
        return resultCode;
    }


    public String getResultMessage() {
        return resultMessage;
    }


    public T getResultData() {
        return resultData;
    }

}
