package com.brivatec.snowball.ui.zhome.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The earlier publish screen. Publishing photos is done by ui4.pub.Pub4PhotoActivity now, so this
 * screen hands over to it and closes.
 *
 * aateFlag tells the people picker that it was opened to @-mention people: it then answers on the
 * bus key "addpeople_aate".
 */
class PublishV2Activity : AppCompatActivity() {

    companion object {
        var aateFlag: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent().setClassName(this, "com.brivatec.snowball.ui4.pub.Pub4PhotoActivity"))
        finish()
    }
}
