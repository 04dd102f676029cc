package com.brivatec.snowball

/** App-wide keys. */
object Constant {
    /** Meizu push (through XG push) app id and key. */
    const val XGAPPID = "MZPUSH_APP_ID_PLACEHOLDER"
    const val XGAPPKEY = "MZPUSH_APP_KEY_PLACEHOLDER"
}
