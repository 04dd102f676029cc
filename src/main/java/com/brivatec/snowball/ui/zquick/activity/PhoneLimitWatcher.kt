/*
 * Limits a phone field in an EasyPopup to 11 characters. After each edit, longer text is cut to
 * its first 11 characters and written into the popup's edtPhone view, with the cursor at the end.
 */
package com.brivatec.snowball.ui.zquick.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.project.snowballs.snowballs.R
import com.zyyoona7.popup.EasyPopup

/**
 * Cuts the phone input in the add popup to 11 characters.
 */
class PhoneLimitWatcher(private val addPop: EasyPopup) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        // Returns unless the text is over 11 characters. If this watcher sits on edtPhone, the
        // setText below re-enters with exactly 11 characters and this guard ends the repeat.
        if(!(text!=null && text.isNotEmpty() && text.length>11)){
            return
        }
        val edtPhone = addPop.findViewById<EditText>(R.id.edtPhone)
        // Example: a pasted 13-digit number keeps its first 11 digits, and the cursor lands at 11.
        edtPhone.setText(text.subSequence(0, 11))
        edtPhone.setSelection(11)
    }
}
