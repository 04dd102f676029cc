/*
 * Two actions: start a picture selection, or remove one given Image.
 */
package com.brivatec.snowball.ui4.pub

import com.brivatec.snowball.ui.widget.photo.Image

interface IPub4Select {

    /**
     * 选择图片
     */
    fun selectPic()

    /**
     * 删除图片
     */
    fun onDelete(obj: Image)

}
