/*
 * Limits a name field in an EasyPopup to 15 characters. After each edit, longer text is cut to its
 * first 15 characters and written into the popup's edtName view, with the cursor placed at the
 * end.
 */
package com.brivatec.snowball.ui.zquick.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.project.snowballs.snowballs.R
import com.zyyoona7.popup.EasyPopup

/**
 * Cuts the name input in the add popup to 15 characters.
 */
class NameLimitWatcher(private val addPop: EasyPopup) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        // Returns unless the text is over 15 characters. When this watcher sits on edtName, the
        // setText below fires it again with exactly 15 characters, and this guard stops the
        // repeat.
        if(!(text!=null && text.isNotEmpty() && text.length>15)){
            return
        }
        val edtName = addPop.findViewById<EditText>(R.id.edtName)
        // Example: a pasted 18-character name keeps characters 0 to 14, and the cursor goes to 15.
        edtName.setText(text.subSequence(0, 15))
        edtName.setSelection(15)
    }
}
