package com.umeng.message;

/**
 * Stand-in for Umeng push's {@code com.umeng.message.IUmengRegisterCallback}: the answer to
 * {@link PushAgent#register(IUmengRegisterCallback)}.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
