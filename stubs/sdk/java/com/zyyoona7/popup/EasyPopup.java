// Stand-in for com.zyyoona7:EasyPopup's EasyPopup (not served here): the concrete popup built by create().
package com.zyyoona7.popup;

public class EasyPopup extends BasePopup<EasyPopup> {

    public static EasyPopup create() {
        return new EasyPopup();
    }
}
