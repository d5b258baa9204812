/*
 * Request that decodes the body as UTF-8 JSON and parses it into the class given as the type
 * argument of a parameterized JsonRequest superclass. parseNetworkResponse calls getParent to walk
 * up from the runtime class to the first class whose direct superclass has type arguments.
 * getSuperClassGenricType then reads the first argument, and that class is passed with the text to
 * GsonUtil. When the type cannot be resolved or decoding fails, the result is null.
 */
package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;
import com.zenriro.common.okhttpclient.exception.okexception.OkServerException;
import com.zenriro.common.okhttpclient.util.GsonUtil;
import com.zenriro.common.okhttpclient.util.LogcatUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * json 返回的解析
 * 
 */
public abstract class JsonRequest<T> extends Request {

    private static final String TAG = "JsonRequest";

    public JsonRequest(int method, String url, Response.Listener listener) {
        super(method, url, listener);
    }

    public JsonRequest(int method, String url) {
        super(method, url);
    }

    public JsonRequest(int method) {
        super(method);
    }

    public JsonRequest(String url) {
        super(url);
    }

    public JsonRequest(int method, String url, Map header) {
        super(method, url, header);
    }

    public JsonRequest(int method, String url, Map header,
                       Response.Listener listener) {
        super(method, url, header, listener);

    }

    public static Class getSuperClassGenricType(final Class clazz) {
        return getSuperClassGenricType(clazz, 0);
    }

    /**
     * 通过反射, 获得Class对象的父类参数中的泛型. 如public BookManager extendsGenricManager
     * <Book>
     *
     * @param clazz clazz 需要反射的类,该类必须继承范型父类
     * @param index 泛型的下标, 从0开始
     * @return the generic type
     * @throws IndexOutOfBoundsException
     */
    public static Class getSuperClassGenricType(final Class clazz, final int index)
            throws IndexOutOfBoundsException {

        Type genType = clazz.getGenericSuperclass();// 得到 一个注释的 超级类的 ，由 Type 实例表示，它反映了这种类型的超类

        // Object.class is the fallback in every case that cannot be resolved: a raw superclass, an
        // index outside 0..length-1, or an argument that is not a plain Class, such as List<Foo>
        // or a type variable.
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();// 返回表示实际类型参数

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    private boolean isCanGetType(Class paramClass) {
        Type genType = paramClass.getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: with class A extends JsonRequest<User> and class B extends A, getParent(B) finds
     * that B's superclass A is raw, so it recurses to A. A's superclass JsonRequest<User> is
     * parameterized, so A is returned. Once the walk leaves the JsonRequest hierarchy, it returns
     * that outside class as it is.
     */
    public Class getParent(Class paramClass) {
        if (!JsonRequest.class.isAssignableFrom(paramClass)) {
            return paramClass;
        } else {
            if (isCanGetType(paramClass)) {
                return paramClass;
            } else {
                return getParent(paramClass.getSuperclass());
            }
        }
    }

    @Override
    public T parseNetworkResponse(NetworkResponse response) {
        LogcatUtil.i(TAG, "\u8bf7\u6c42\u6210\u529f\uff0c\u5f00\u59cb\u89e3\u6790\u7ed3\u679c", null);
        try {
            byte[] s = response.getDataByte();

            if (s == null) {
                // Thrown only so the catch below can log it; a missing body therefore yields null
                // instead of an exception.
                throw new OkServerException(response.getStatusCode(), "\u670d\u52a1\u7aef\u8fd4\u56de\u6570\u636e\u5931\u8d25");
            }
            String json = new String(s, "utf-8");

            LogcatUtil.i(TAG, "\u7ed3\u679c\u662f" + json, null);

            Class superClassGenricType = getSuperClassGenricType(getParent(getClass()), 0);
            // Object.class means no usable type argument was found, so nothing is parsed.
            if (superClassGenricType == Object.class) {
                return null;
            }
            // Exceptions from parsing other than the three caught below propagate to the caller
            // from here.
            return (T) GsonUtil.parseJson(superClassGenricType, json);
        } catch (OkServerException oe) {
            LogcatUtil.e(TAG,
                    "\u670d\u52a1\u7aef\u8fd4\u56de\u5931\u8d25\uff1a" + "errorCode=" + oe.getStatusCode() + "errorMsg="
                            + oe.getErrorMessage(), oe);
        } catch (UnsupportedEncodingException e) {
            LogcatUtil.e(TAG, "UnsupportedEncodingException\uff1a" + "e=" + e.toString());
        } catch (ClassCastException e) {
            LogcatUtil.e(TAG, "ClassCastException\uff1a" + "e=" + e.toString());
        }
        return null;
    }
}
