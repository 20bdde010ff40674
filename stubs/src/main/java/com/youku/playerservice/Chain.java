// Stand-in for the Youku player SDK: the rest of an interceptor chain, with the value it carries.
package com.youku.playerservice;

public interface Chain<T> {
    void proceed();

    void setParam(T t);

    T getParam();
}
