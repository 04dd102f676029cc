package com.brivatec.snowball.ui.zgroup.adapter

/** Shares a post's text through the system chooser: the home feed's listener. */
typealias ShareClickListener = com.brivatec.snowball.ui.zhome.adapter.ShareClickListener
