/*
 * Network exception carrying an HTTP status code and a message; getErrorMessage falls back to a
 * fixed built-in text when the message passed in is null.
 */
package com.zenriro.common.okhttpclient.exception.okexception;

import com.zenriro.common.okhttpclient.exception.NetworkException;

public class OkServerException extends NetworkException
{
    private int mStatusCode;

    private String mErrorMessage;

    public OkServerException(int statusCode, String errorMessage)
    {
        mStatusCode = statusCode;
        mErrorMessage = errorMessage;
    }

    @Override
    public String getErrorMessage()
    {
        if (mErrorMessage == null)
        {
            return "\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" ;
        }

        return mErrorMessage;
    }

    @Override
    public int getStatusCode()
    {
        return mStatusCode;
    }
}
