/*
 * Callbacks for the two outcomes of a save dialog, save or cancel.
 */
package com.brivatec.snowball.ui4.pub

interface ISaveDialogListener {

    fun onSave()

    fun onCancel()

}
