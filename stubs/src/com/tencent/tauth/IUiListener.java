// Stand-in for the QQ Connect SDK interface com.tencent.tauth.IUiListener (outside service: QQ share and sign-in).
package com.tencent.tauth;

/**
 * Hears how a QQ request ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
