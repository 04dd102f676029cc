// Stand-in for Android-PickerView's wheelview IPickerViewData (com.contrarywind, not served here):
// items implementing it are shown in the picker by getPickerViewText().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
