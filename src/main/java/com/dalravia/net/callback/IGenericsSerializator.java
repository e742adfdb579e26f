package com.dalravia.net.callback;

/**
 * Converts a response JSON string into an object of the requested class.
 */
public interface IGenericsSerializator {
    /**
     *
     * @param response  网络接口给出的响应json字符串
     * @param classOfT  json字符串需要转换的对象
     * @param <T>       一：从返回的类型中去，判断是哪一个类型  二：如果是不确定的类型，可以定义泛型接口、
     *                      重写
     * @return 返回的反序列化对象
     */
    <T> T transform(String response, Class<T> classOfT);

}
